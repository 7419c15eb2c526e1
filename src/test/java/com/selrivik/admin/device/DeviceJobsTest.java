/*
 * Exercises the device routes with the farm.device.sync property on. After each write it fetches
 * the farm side's device list over HTTP to see that the change reached it. Devices are created
 * through newDevice with form parameters, and the reply carries the local id plus a dataId, the
 * value the farm side's list shows. Farm ids come from nanoTime in separate ranges per test, so
 * listings and counts see only that test's devices.
 */
package com.selrivik.admin.device;

import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selrivik.admin.ApiTestBase;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * The device jobs, with the sync to the farm side (the stand-in) switched on.
 */
@SpringBootTest(properties = {"DB_NAME=selrivik_test", "farm.device.sync=true"})
class DeviceJobsTest extends ApiTestBase {

    // Creates one device with a code derived from the name and a fixed type, and returns the data
    // object of the reply.
    private JSONObject add(String token, int farmId, String name, int state) throws Exception {
        return call(post("/device/newDevice").param("deviceName", name).param("deviceCode", name + "-code")
                .param("deviceType", "水泵").param("state", String.valueOf(state)).param("farmId", String.valueOf(farmId)), token)
                .getJSONObject("data");
    }

    @Test
    void addEditRemoveReachTheFarmSide() throws Exception {
        String token = token();
        // Gives a farm id from 1000 upward; the second test uses ids from 200000 upward.
        int farmId = (int) (System.nanoTime() % 100000) + 1000;
        JSONObject device = add(token, farmId, unique("泵"), 1);
        String dataId = device.getString("dataId");
        // After add, the device's dataId is present in the farm side's list.
        assertTrue(HttpUtil.get("http://127.0.0.1:8091/device/list").contains(dataId));

        JSONObject edited = call(post("/device/editDevice").param("deviceName", "改名泵").param("deviceCode", "C1")
                .param("state", "2").param("farmId", String.valueOf(farmId)).param("id", device.getString("id")), token);
        // The new name shows both in the reply and on the farm side.
        assertEquals("改名泵", edited.getJSONObject("data").getString("deviceName"));
        assertTrue(HttpUtil.get("http://127.0.0.1:8091/device/list").contains("改名泵"));

        assertEquals(10000, call(post("/device/removeDevice").param("id", device.getString("id"))
                .param("farmId", String.valueOf(farmId)), token).getIntValue("code"));
        // After remove, the dataId is gone from the farm side. Removing the same id again answers
        // 10001, and so does editing it.
        assertFalse(HttpUtil.get("http://127.0.0.1:8091/device/list").contains(dataId));
        assertEquals(10001, call(post("/device/removeDevice").param("id", device.getString("id"))
                .param("farmId", String.valueOf(farmId)), token).getIntValue("code"));
        assertEquals(10001, call(post("/device/editDevice").param("deviceName", "x").param("deviceCode", "x")
                .param("farmId", "1").param("id", device.getString("id")), token).getIntValue("code"));
    }

    @Test
    void listFailureRateAndBatchRemove() throws Exception {
        String token = token();
        int farmId = (int) (System.nanoTime() % 100000) + 200000;
        // Before the farm has any device, the failure-rate route answers 10002.
        assertEquals(10002, getWith("/device/getCountDeviceFailureRate", token, "farmId", String.valueOf(farmId)).getIntValue("code"));
        // Device a has state 2; b and c have state 1.
        String a = add(token, farmId, unique("甲"), 2).getString("id");
        String b = add(token, farmId, unique("乙"), 1).getString("id");
        String c = add(token, farmId, unique("丙"), 1).getString("id");

        JSONObject rate = getWith("/device/getCountDeviceFailureRate", token, "farmId", String.valueOf(farmId), "bit", "1")
                .getJSONObject("data");
        // num counts the one state-2 device, and the rate is 1 of 3, shown as "33.3 %".
        assertEquals("3 个", rate.getString("total"));
        assertEquals("1 个", rate.getString("num"));
        assertEquals("33.3 %", rate.getString("rate"));

        JSONObject page = getWith("/device/listDevice", token, "farmId", String.valueOf(farmId), "pageNo", "1", "pageSize", "2")
                .getJSONObject("data");
        // A page of 2 still reports totalElements 3. The first entry is c, the last device added.
        assertEquals(3, page.getIntValue("totalElements"));
        JSONArray content = page.getJSONArray("content");
        assertEquals(c, content.getJSONObject(0).getString("id"));
        assertEquals(1, getWith("/device/listDevice", token, "farmId", String.valueOf(farmId), "state", "2")
                .getJSONObject("data").getIntValue("totalElements"));
        // The type is changed in the table directly, so the deviceType filter has a distinct value
        // to match.
        jdbc.update("UPDATE farm_device SET device_type='fan' WHERE id=?", b);
        JSONArray fans = getWith("/device/listDevice", token, "farmId", String.valueOf(farmId), "deviceType", "fan")
                .getJSONObject("data").getJSONArray("content");
        assertEquals(List.of(b), fans.toJavaList(JSONObject.class).stream().map(d -> d.getString("id")).toList());
        // The date range filters on creation: an old range finds none, and one ending today finds
        // all three.
        assertEquals(0, getWith("/device/listDevice", token, "farmId", String.valueOf(farmId), "startDateText", "2000-01-01",
                "endDateText", "2000-12-31").getJSONObject("data").getIntValue("totalElements"));
        assertEquals(3, getWith("/device/listDevice", token, "farmId", String.valueOf(farmId), "startDateText", "2000-01-01",
                "endDateText", cn.hutool.core.date.DateUtil.today()).getJSONObject("data").getIntValue("totalElements"));

        // A device of the neighbouring farm is put into the same ids list, to show that batch
        // remove keeps to the given farmId.
        JSONObject foreign = add(token, farmId + 1, unique("丁"), 1);
        // c's data_id is read before the batch remove deletes its row.
        String cData = jdbc.queryForObject("SELECT data_id FROM farm_device WHERE id=?", String.class, c);
        call(post("/device/removeBatichDevice").param("ids", a + "," + b + "," + c + "," + foreign.getString("id"))
                .param("farmId", String.valueOf(farmId)), token);
        assertEquals(0, getWith("/device/listDevice", token, "farmId", String.valueOf(farmId)).getJSONObject("data")
                .getIntValue("totalElements"));
        assertEquals(1, getWith("/device/listDevice", token, "farmId", String.valueOf(farmId + 1)).getJSONObject("data")
                .getIntValue("totalElements"), "another farm's device stays");
        String farmSide = HttpUtil.get("http://127.0.0.1:8091/device/list");
        // c's dataId is gone from the farm side, while the other farm's device is still listed
        // there.
        assertFalse(farmSide.contains(cData), "the farm side is told");
        assertTrue(farmSide.contains(foreign.getString("dataId")));
    }
}
