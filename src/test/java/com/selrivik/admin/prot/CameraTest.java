/*
 * Exercises the camera area, brand and camera endpoints of one farm. It covers renames reaching
 * the names copied into cameras, refusal of duplicate names and of deleting what is in use, sort
 * order and running filters, and how play URLs are put together. Rows come either through the API,
 * via post or via postJson with the token, or straight from row of ProtApiTestBase. count then
 * checks the tables within this farm. The final checks expect zero rows left, so the farm's tables
 * must start empty.
 */
package com.selrivik.admin.prot;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/** Camera areas, brands and cameras, with the play URLs of chosen cameras. */
class CameraTest extends ProtApiTestBase {

    /**
     * Builds a page query from the key-value pairs, adding the page number and page size.
     */
    private JSONObject page(int current, int size, Object... kv) {
        return body(kv).fluentPut("current", current).fluentPut("size", size);
    }

    private int id(String table, String nameCol, String name) {
        // queryForObject throws when the name matches no row or several, which is why the names
        // are made unique.
        return jdbc.queryForObject("SELECT id FROM " + table + " WHERE " + nameCol + "=?", Integer.class, name);
    }

    private static void assertFailure(int code, String message, JSONObject r) {
        // Compares code and message as one list so a failure shows both, with the whole response
        // as its message.
        assertEquals(List.of(code, message), List.of(r.getIntValue("code"), r.getString("message")), r.toString());
    }

    @Test
    void cameraAreas() throws Exception {
        String name = unique("区"), other = unique("区"), renamed = unique("区");
        assertEquals("添加成功", post("/admin/cameraArea/add", body("areaName", name, "runStatus", 1, "sort", 2)).getString("message"));
        post("/admin/cameraArea/add", body("areaName", other, "runStatus", 0, "sort", 1));
        // A repeated area name is refused with code 100001, while brands and cameras use 10001.
        assertFailure(100001, "区域名称重复", postJson("/admin/cameraArea/add", body("areaName", name), token));
        int a = id("sys_camera_area", "area_name", name), b = id("sys_camera_area", "area_name", other);

        // Page 1 of size 1 shows a total of 2, and area b comes first because its sort value 1 is
        // lower than a's 2.
        JSONObject page = post("/admin/cameraArea/list", page(1, 1)).getJSONObject("data");
        assertEquals(List.of(2, b), List.of(page.getIntValue("total"), page.getJSONArray("records").getJSONObject(0).getIntValue("id")));
        // The name without its first character still finds the area, so the name filter matches on
        // part of it.
        assertEquals(1, post("/admin/cameraArea/list", page(1, 10, "areaName", name.substring(1))).getJSONObject("data").getIntValue("total"));

        int c1 = row("sys_camera", "camera_name,area_id,area_name,run_status,sort", "c1", a, name, 1, 2);
        int c2 = row("sys_camera", "camera_name,area_id,area_name,run_status,sort", "c2", a, name, 0, 1);
        row("sys_camera", "camera_name,area_id,area_name,run_status,sort", "c3", b, other, 1, 1);
        // Renaming area a must also rewrite the area_name copied into both of its cameras.
        assertEquals("修改成功", post("/admin/cameraArea/update", body("id", a, "areaName", renamed)).getString("message"));
        assertEquals(2, count("sys_camera", "area_id=? AND area_name=?", a, renamed));
        assertFailure(100001, "区域名称重复", postJson("/admin/cameraArea/update", body("id", b, "areaName", renamed), token));
        // A refused rename must leave b under its old name.
        assertEquals(b, id("sys_camera_area", "area_name", other), "the refused name is not kept");

        // every area with its cameras in sort order; for the big screen only running ones
        JSONArray all = getWith("/admin/cameraArea/lsitAndCamera", token, "farmId", String.valueOf(farm)).getJSONArray("data");
        // Areas come in sort order, b then a, and inside a, c2 (sort 1) comes before c1 (sort 2).
        assertEquals(List.of(b, a), List.of(all.getJSONObject(0).getIntValue("id"), all.getJSONObject(1).getIntValue("id")));
        JSONArray cams = all.getJSONObject(1).getJSONArray("cameraList");
        assertEquals(List.of(c2, c1), List.of(cams.getJSONObject(0).getIntValue("id"), cams.getJSONObject(1).getIntValue("id")));
        // An area entry's cameraName carries the area's current name.
        assertEquals(renamed, all.getJSONObject(1).getString("cameraName"));
        JSONArray screen = getWith("/admin/cameraArea/listScreenCamera", token, "farmId", String.valueOf(farm)).getJSONArray("data");
        // Only running areas appear: b was added with run status 0, so a is the only one, and it
        // lists only c1 because c2 is stopped.
        assertEquals(1, screen.size());
        assertEquals(List.of(c1), screen.getJSONObject(0).getJSONArray("cameraList").toJavaList(JSONObject.class)
                .stream().map(o -> o.getIntValue("id")).collect(java.util.stream.Collectors.toList()));
        // listCameraByArea gives only the running cameras of area a.
        JSONArray running = post("/admin/cameraArea/listCameraByArea", Map.of("areaId", a)).getJSONArray("data");
        assertEquals(List.of(c1), List.of(running.getJSONObject(0).getIntValue("id")));
        assertEquals(1, running.size());

        // updateStatus with just an id turns running area a (status 1) to stopped (status 0).
        post("/admin/cameraArea/updateStatus", Map.of("id", a));
        assertEquals(1, count("sys_camera_area", "id=? AND run_status=0", a));
        // getUrl sets public_url on both of this farm's areas.
        getWith("/admin/cameraArea/getUrl", token, "farmId", String.valueOf(farm));
        assertEquals(2, count("sys_camera_area", "public_url='127.0.0.1:9080'"));

        // The area far belongs to farm + 1, so this farm's remove call must not touch it even
        // though its id is passed.
        jdbc.update("INSERT INTO sys_camera_area(area_name,farm_id) VALUES ('far',?)", farm + 1);
        int far = jdbc.queryForObject("SELECT MAX(id) FROM sys_camera_area", Integer.class);
        jdbc.update("INSERT INTO sys_camera(camera_name,area_id,farm_id) VALUES ('cf',?,?)", far, farm + 1);
        String ids = a + "," + b + "," + far;
        JSONObject r = getWith("/admin/cameraArea/remove", token, "ids", ids, "farmId", String.valueOf(farm));
        // Removal is refused while area a still has cameras, and the message names a by its
        // current name.
        assertFailure(10001, "删除失败,区域" + renamed + "仍然存在摄像头", r);
        jdbc.update("DELETE FROM sys_camera WHERE farm_id=?", farm);
        // With this farm's cameras gone, the same ids remove this farm's areas and leave far in
        // place.
        assertEquals(10000, getWith("/admin/cameraArea/remove", token, "ids", ids, "farmId", String.valueOf(farm)).getIntValue("code"));
        assertEquals(0, count("sys_camera_area", "1=1"));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM sys_camera_area WHERE id=?", Integer.class, far), "another farm's area");
    }

    @Test
    void cameraBrands() throws Exception {
        String name = unique("牌"), renamed = unique("牌"), other = unique("牌");
        // Brand add answers with its success text in message, while update and remove below answer
        // in data.
        assertEquals("添加成功", post("/cameraBrand/add", body("brandName", name, "streamType", 0)).getString("message"));
        assertFailure(10001, "品牌名称重复", postJson("/cameraBrand/add", body("brandName", name), token));
        JSONObject page = post("/cameraBrand/list", page(1, 10, "brandName", name.substring(1))).getJSONObject("data");
        assertEquals(1, page.getIntValue("total"));
        int brand = page.getJSONArray("records").getJSONObject(0).getIntValue("id");

        // The camera keeps its own copy of the brand name, which the rename must rewrite.
        int camera = row("sys_camera", "camera_name,brand_id,brand_name", "c", brand, name);
        assertEquals("修改成功", post("/cameraBrand/update", body("id", brand, "brandName", renamed)).getString("data"));
        assertEquals(renamed, jdbc.queryForObject("SELECT brand_name FROM sys_camera WHERE id=?", String.class, camera));
        post("/cameraBrand/add", body("brandName", other));
        int b2 = id("sys_camera_brand", "brand_name", other);
        // A rename onto a name already held by another brand is refused, and b2 keeps its old
        // name.
        assertFailure(10001, "品牌名称重复", postJson("/cameraBrand/update", body("id", b2, "brandName", renamed), token));
        assertEquals(b2, id("sys_camera_brand", "brand_name", other), "the refused name is not kept");

        String ids = brand + "," + b2;
        JSONObject r = getWith("/cameraBrand/remove", token, "ids", ids, "farmId", String.valueOf(farm));
        // Removal is refused while any camera uses a listed brand, and the refusal names that
        // brand.
        assertEquals(List.of(10001, "有" + renamed + "的摄像头在使用,删除失败"), List.of(r.getIntValue("code"), r.getString("data")));
        jdbc.update("DELETE FROM sys_camera WHERE id=?", camera);
        assertEquals("删除成功", getWith("/cameraBrand/remove", token, "ids", ids, "farmId", String.valueOf(farm)).getString("data"));
        assertEquals(0, count("sys_camera_brand", "1=1"));
    }

    @Test
    void camerasAndTheirPlayUrls() throws Exception {
        // The area's public_url gives the host and port of the ws URL. Brand M with stream_type 0
        // gives the main stream path, and brand S with stream_type 1 gives the assist stream path.
        int area = row("sys_camera_area", "area_name,run_status,public_url,sort", "区", 1, "10.0.0.5:9080", 1);
        int main = row("sys_camera_brand", "brand_name,main_stream,assist_stream,stream_type", "M", "/main", "/sub", 0);
        int assist = row("sys_camera_brand", "brand_name,main_stream,assist_stream,stream_type", "S", "/main", "/sub", 1);
        String n1 = unique("cam"), n2 = unique("cam"), n3 = unique("cam");
        JSONObject camera = body("cameraName", n1, "areaId", area, "brandId", main, "account", "u", "password", "p",
                "cameraIp", "10.0.0.9", "runStatus", 1, "sort", 3);
        assertEquals("添加成功", post("/admin/cameraBase/add", camera).getString("message"));
        assertFailure(10001, "摄像头名称重复", postJson("/admin/cameraBase/add", camera, token));
        // fluentPut changes the same object, so each later add reuses every other field and
        // changes only name, IP and sort.
        post("/admin/cameraBase/add", camera.fluentPut("cameraName", n2).fluentPut("cameraIp", "10.0.0.7").fluentPut("sort", 1));
        post("/admin/cameraBase/add", camera.fluentPut("cameraName", n3).fluentPut("cameraIp", "10.0.0.8").fluentPut("sort", 2));
        int c1 = id("sys_camera", "camera_name", n1), c2 = id("sys_camera", "camera_name", n2), c3 = id("sys_camera", "camera_name", n3);
        assertEquals(1, count("sys_camera", "id=? AND area_name='区' AND brand_name='M'", c1));

        // Sorted by sort value: c2 (1), c3 (2), c1 (3).
        JSONArray records = post("/admin/cameraBase/list", page(1, 10, "sort", 0)).getJSONObject("data").getJSONArray("records");
        assertEquals(List.of(c2, c3, c1), records.toJavaList(JSONObject.class).stream().map(o -> o.getIntValue("id"))
                .collect(java.util.stream.Collectors.toList()));
        // strchStr matches the camera IP, which only c1 has.
        JSONObject found = post("/admin/cameraBase/list", page(1, 10, "strchStr", "10.0.0.9")).getJSONObject("data");
        assertEquals(List.of(1, c1), List.of(found.getIntValue("total"), found.getJSONArray("records").getJSONObject(0).getIntValue("id")));

        assertEquals("修改成功", post("/admin/cameraBase/update", body("id", c1, "cameraName", n1, "brandId", assist)).getString("message"));
        // Switching c1 to brand S rewrites its brand_name, and its rtspUrl below ends in the
        // assist stream path.
        assertEquals(1, count("sys_camera", "id=? AND brand_name='S'", c1));
        assertFailure(10001, "摄像头名称重复", postJson("/admin/cameraBase/update", body("id", c2, "cameraName", n1), token));
        assertEquals(c2, id("sys_camera", "camera_name", n2), "the refused name is not kept");
        String elsewhere = unique("cam");
        jdbc.update("INSERT INTO sys_camera(camera_name,farm_id) VALUES (?,?)", elsewhere, farm + 1);
        // No result is checked for this rename to a name held only by another farm's camera, and
        // c3 ends with n3 again.
        post("/admin/cameraBase/update", body("id", c3, "cameraName", elsewhere));
        post("/admin/cameraBase/update", body("id", c3, "cameraName", n3));
        post("/admin/cameraBase/updateStatus", Map.of("id", c1));
        // c1 is stopped now.
        assertEquals(1, count("sys_camera", "id=? AND run_status=0", c1));

        // chosen in the order c3, c1, c2: each one's neighbours are the ids chosen beside it
        JSONArray details = post("/admin/cameraBase/getCameraDetails", Map.of("cameraIds", List.of(c3, c1, c2))).getJSONArray("data");
        // The second entry is c1: it was chosen between c3 and c2, so lastId is c3 and nextId is
        // c2.
        JSONObject d = details.getJSONObject(1);
        assertEquals(List.of(c1, c3, c2, area, n1), List.of(d.get("id"), d.get("lastId"), d.get("nextId"), d.get("areaId"), d.get("cameraName")));
        // tcpaddr is account:password@ip URL-encoded, which turns ":" into %3A and "@" into %40,
        // after the area's host and port.
        assertEquals("ws://10.0.0.5:9080/camera_relay?tcpaddr=u%3Ap%4010.0.0.9", d.getString("wsUrl"));
        assertEquals("rtsp://u:p@10.0.0.9/sub", d.getString("rtspUrl"));
        // httpUrl takes only the host from public_url and uses its own ports 8081 and 85.
        assertEquals("http://10.0.0.5:8081/appleVideo/play?url=u:p@10.0.0.9&dt=3000&targetUrl=http://10.0.0.5:85", d.getString("httpUrl"));
        assertEquals(List.of(c3, c1), List.of(details.getJSONObject(0).get("id"), details.getJSONObject(0).get("nextId")));
        // The first chosen camera has no lastId, and the last chosen one has no nextId.
        assertNull(details.getJSONObject(0).get("lastId"));
        assertEquals("rtsp://u:p@10.0.0.8/main", details.getJSONObject(0).getString("rtspUrl"));
        assertEquals(List.of(c2, c1), List.of(details.getJSONObject(2).get("id"), details.getJSONObject(2).get("lastId")));
        assertNull(details.getJSONObject(2).get("nextId"));
        // An empty id list gives null data.
        assertNull(post("/admin/cameraBase/getCameraDetails", Map.of("cameraIds", List.of())).get("data"));

        // remove takes the ids joined by commas.
        assertEquals("删除成功", getWith("/admin/cameraBase/remove", token, "ids", c1 + "," + c2 + "," + c3).getString("data"));
        assertEquals(0, count("sys_camera", "1=1"));
    }
}
