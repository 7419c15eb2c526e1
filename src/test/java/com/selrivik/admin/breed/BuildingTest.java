/*
 * Works through the building endpoints against base_building, with sheep and device rows placed in
 * a building to show what a rename copies and what blocks a delete. The first test follows one
 * building from add to delete; the second shows that a building name may not repeat even on
 * another farm, yet a building may keep its own name.
 */
package com.selrivik.admin.breed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

/** Buildings (栋舍): add, list, rename into the sheep and devices, delete. */
class BuildingTest extends BreedApiTestBase {

    /**
     * The name must match exactly one row, or queryForObject throws.
     */
    private int buildingId(String name) {
        return jdbc.queryForObject("SELECT id FROM base_building WHERE build_name=?", Integer.class, name);
    }

    /**
     * Table and column are pasted into the SQL and only the value is bound; one row must match.
     */
    private String unitName(String table, String column, String value) {
        return jdbc.queryForObject("SELECT unit_name FROM " + table + " WHERE " + column + "=?", String.class, value);
    }

    @Test
    void buildingIsAddedListedRenamedAndDeleted() throws Exception {
        String name = unique("栋");
        post("/base-building/addBuilding", body("buildName", name, "buildType", 2));
        int id = buildingId(name);
        // a pen under it, which only the tree list shows
        jdbc.update("INSERT INTO base_building(build_name,parent_id,f_type,farm_id) VALUES (?,?,2,?)", unique("栏"), id, farm);

        // Only the top-level building of type 2 is listed, with parentId 0; the pen under it is
        // left out.
        JSONArray buildings = post("/base-building/listBuilding", body("buildType", "2")).getJSONArray("data");
        assertEquals(1, buildings.size());
        assertEquals(name, buildings.getJSONObject(0).getString("buildName"));
        assertEquals(0, buildings.getJSONObject(0).getIntValue("parentId"));
        // An empty buildType filters nothing, and a type with no buildings gives an empty list.
        assertEquals(1, post("/base-building/listBuilding", body("buildType", "")).getJSONArray("data").size());
        assertEquals(0, post("/base-building/listBuilding", body("buildType", "3")).getJSONArray("data").size());
        // The tree list holds the building and its pen, building first.
        JSONArray tree = post("/base-building/listTreeBuilding", body()).getJSONArray("data");
        assertEquals(2, tree.size());
        assertEquals(id, tree.getJSONObject(0).getIntValue("id"));

        String inStock = unique("S");
        String gone = unique("S");
        String device = unique("D");
        // Both sheep and the device sit in the building; gone is then marked as left.
        sheep(inStock, 0, 1, id, name);
        sheep(gone, 0, 1, id, name);
        jdbc.update("UPDATE prot_sheep_info SET is_leave=1 WHERE sheep_id=?", gone);
        jdbc.update("INSERT INTO prot_env_device(device_code,unit_id,unit_name,farm_id) VALUES (?,?,?,?)", device, id, name, farm);

        String renamed = unique("栋");
        JSONObject r = post("/base-building/updateBuilding", body("id", id, "buildName", renamed));
        assertEquals("修改成功", r.getString("message"));
        assertEquals(renamed, jdbc.queryForObject("SELECT build_name FROM base_building WHERE id=?", String.class, id));
        // The rename is copied to in-stock sheep and to devices, while the left sheep keeps the
        // old unit name.
        assertEquals(renamed, unitName("prot_sheep_info", "sheep_id", inStock));
        assertEquals(name, unitName("prot_sheep_info", "sheep_id", gone));
        assertEquals(renamed, unitName("prot_env_device", "device_code", device));

        // An in-stock sheep blocks the delete and is reported first, though a device is also
        // present.
        r = postJson("/base-building/deleteBuilding", Map.of("id", id), token);
        assertEquals("删除失败，该栋舍下属笼中存在羊只", r.getString("message"));
        assertFalse(r.getBooleanValue("success"));
        jdbc.update("UPDATE prot_sheep_info SET is_leave=1 WHERE sheep_id=?", inStock);
        // Once the sheep has left, the device alone blocks the delete.
        r = postJson("/base-building/deleteBuilding", Map.of("id", id), token);
        assertEquals("删除失败，该栋舍存在设备", r.getString("message"));
        jdbc.update("DELETE FROM prot_env_device WHERE device_code=?", device);
        // With neither left, the delete succeeds and the row is gone.
        assertEquals("删除成功", post("/base-building/deleteBuilding", Map.of("id", id)).getString("message"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM base_building WHERE id=?", Integer.class, id));
    }

    @Test
    void buildingNameIsUniqueOverAllFarms() throws Exception {
        String taken = unique("栋");
        String other = unique("栋");
        post("/base-building/addBuilding", body("buildName", taken));
        post("/base-building/addBuilding", body("buildName", other));
        int otherId = buildingId(other);

        // The same name sent with the next farm's id is refused with code 10001.
        JSONObject again = postJson("/base-building/addBuilding",
                Map.of("farmId", farm + 1, "buildName", taken), token);
        assertEquals(10001, again.getIntValue("code"));
        assertEquals("栋舍名已存在", again.getString("message"));
        // Renaming another building to a taken name is refused, and its name stays.
        JSONObject rename = postJson("/base-building/updateBuilding", body("id", otherId, "buildName", taken), token);
        assertEquals("栋舍名已存在", rename.getString("message"));
        assertEquals(other, jdbc.queryForObject("SELECT build_name FROM base_building WHERE id=?", String.class, otherId));
        // keeping its own name is no clash
        post("/base-building/updateBuilding", body("id", otherId, "buildName", other, "columnNum", 4));
        // column_num 4 shows the update was stored.
        assertEquals(4, jdbc.queryForObject("SELECT column_num FROM base_building WHERE id=?", Integer.class, otherId));
    }
}
