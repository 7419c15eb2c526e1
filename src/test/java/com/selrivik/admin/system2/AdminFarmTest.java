/*
 * Checks farm maintenance and farm lists, comparing the admin token with ordinary accounts bound
 * to chosen farms. Rows are read back through jdbc, and the frontLocation sent by the client is
 * stored in the location column. getFarm2 is expected to label farms, with A牧场 as the first entry
 * and A2牧场 as the eighteenth.
 */
package com.selrivik.admin.system2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** /admin/farm: getFarm, getFarm2, list, add, edit, remove. */
class AdminFarmTest extends AdminTestBase {

    /**
     * True when any entry of the list has the given id.
     */
    private boolean has(JSONArray farms, int id) {
        return farms.stream().anyMatch(f -> ((JSONObject) f).getIntValue("id") == id);
    }

    @Test
    void superUserMaintainsFarms() throws Exception {
        String token = admin;
        String name = unique("farm");
        assertEquals("添加成功", postJson("/admin/farm/add", Map.of("farmName", name, "frontLocation", "330100"), token)
                .getString("message"));
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM base_farm WHERE farm_name=?", name);
        int id = (Integer) row.get("id");
        assertEquals("330100", row.get("location"));

        JSONObject page = postJson("/admin/farm/list", Map.of("pageNum", 1, "pageSize", 5, "farmName", name), token)
                .getJSONObject("data");
        assertEquals(1, page.getIntValue("total"));
        assertEquals(id, page.getJSONArray("records").getJSONObject(0).getIntValue("id"));

        assertEquals("修改成功", postJson("/admin/farm/edit",
                Map.of("id", id, "farmName", name + "e", "frontLocation", "330200"), token).getString("message"));
        row = jdbc.queryForMap("SELECT * FROM base_farm WHERE id=?", id);
        assertEquals(name + "e", row.get("farm_name"));
        assertEquals("330200", row.get("location"));

        assertTrue(has(getWith("/admin/farm/getFarm", token).getJSONArray("data"), id));
        JSONArray lettered = getWith("/admin/farm/getFarm2", token).getJSONArray("data");
        // The first getFarm2 entry is expected to read A牧场 rather than a real farm name.
        assertEquals("A牧场", lettered.getJSONObject(0).getString("farmName"));
        assertTrue(has(lettered, id));

        assertEquals("删除成功", getWith("/admin/farm/remove", token, "ids", "" + id).getString("message"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM base_farm WHERE id=?", Integer.class, id));
    }

    @Test
    void otherAccountsSeeTheirFarmsOnlyAndCannotChangeThem() throws Exception {
        int mine = insert("INSERT INTO base_farm(farm_name) VALUES (?)", unique("own"));
        int other = insert("INSERT INTO base_farm(farm_name) VALUES (?)", unique("own"));
        String account = unique("fa");
        // This account is bound to the farm mine only.
        account(account, "" + mine);
        String token = login(account);

        JSONArray farms = getWith("/admin/farm/getFarm", token).getJSONArray("data");
        assertEquals(1, farms.size());
        assertEquals(mine, farms.getJSONObject(0).getIntValue("id"));
        JSONArray lettered = getWith("/admin/farm/getFarm2", token).getJSONArray("data");
        assertEquals("A牧场", lettered.getJSONObject(0).getString("farmName"));
        // Both farms' names start with own, yet only the bound one is counted.
        JSONObject page = postJson("/admin/farm/list", Map.of("pageNum", 1, "pageSize", 50, "farmName", "own"), token)
                .getJSONObject("data");
        assertEquals(1, page.getIntValue("total"));

        // An ordinary account is refused add, edit and remove with 10001, and the other farm is
        // still there afterwards.
        JSONObject refused = postJson("/admin/farm/add", Map.of("farmName", unique("x")), token);
        assertEquals(10001, refused.getIntValue("code"));
        assertEquals("该账号不能操作牧场", refused.getString("message"));
        assertEquals(10001, postJson("/admin/farm/edit", Map.of("id", other, "farmName", "x"), token).getIntValue("code"));
        assertEquals(10001, getWith("/admin/farm/remove", token, "ids", "" + other).getIntValue("code"));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM base_farm WHERE id=?", Integer.class, other));

        String unbound = unique("fa");
        // An account with an empty farm list is refused by list with the message 未绑定牧场.
        account(unbound, "");
        JSONObject none = postJson("/admin/farm/list", Map.of("pageNum", 1, "pageSize", 5, "farmName", ""), login(unbound));
        assertEquals(10001, none.getIntValue("code"));
        assertEquals("未绑定牧场", none.getString("message"));

        String nullFarms = unique("fa");
        // With null farm ids, both getFarm endpoints answer empty lists instead of an error.
        account(nullFarms, null);
        assertEquals(List.of(), getWith("/admin/farm/getFarm", login(nullFarms)).getJSONArray("data"));
        assertEquals(List.of(), getWith("/admin/farm/getFarm2", login(nullFarms)).getJSONArray("data"));
        StringBuilder many = new StringBuilder("" + mine);
        // Seventeen more farms make eighteen in all; index 17 is the eighteenth, expected to read
        // A2牧场.
        for (int i = 1; i < 18; i++) {
            many.append(",").append(insert("INSERT INTO base_farm(farm_name) VALUES (?)", unique("f")));
        }
        String eighteen = unique("fa");
        account(eighteen, many.toString());
        assertEquals("A2牧场", getWith("/admin/farm/getFarm2", login(eighteen)).getJSONArray("data").getJSONObject(17).getString("farmName"));
    }
}
