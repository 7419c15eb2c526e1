/*
 * Exercises the farm, client-config and production-farm-name endpoints, using admin's token from
 * token() and sub-accounts from sub(). Farm rows are made both through the API and directly with
 * JdbcTemplate, and their ids are read back by their unique names. The first test checks that a
 * sub-account is refused every change and sees only the farms in its farm_ids. The second checks
 * that client config is kept as one row per farm, and the third that the name sync can be repeated
 * and its rows edited, searched and removed.
 */
package com.selrivik.admin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** /farm, /clientConfig and /prodFarmName. */
class FarmJobsTest extends JobTestSupport {

    /**
     * Names come from unique(), so exactly one row matches; a missing name makes queryForObject
     * throw.
     */
    private int farmId(String name) {
        return jdbc.queryForObject("SELECT id FROM base_farm WHERE farm_name=?", Integer.class, name);
    }

    /**
     * Keeps the order in which the server listed the farms.
     */
    private static List<Integer> ids(JSONObject answer) {
        return answer.getJSONArray("data").toJavaList(JSONObject.class).stream().map(f -> f.getInteger("id")).toList();
    }

    @Test
    void farmsOnlyUserOneChangesThemOthersSeeTheirOwnAnonymised() throws Exception {
        String admin = token();
        String a = unique("farmA"), b = unique("farmB"), refused = unique("farmX");
        assertEquals(10000, postJson("/farm/add", Map.of("farmName", a, "rowStatus", true), admin).getInteger("code"));
        postJson("/farm/add", Map.of("farmName", b), admin);
        int fa = farmId(a), fb = farmId(b);
        // farm_ids lists fb before fa; the getFarm answer is sorted before comparing, so the check
        // does not depend on either order.
        Sub sub = sub(fb + "," + fa);

        // A sub-account's add, edit and remove all answer 10001, and the count proves that the
        // refused add wrote nothing.
        assertEquals(10001, postJson("/farm/add", Map.of("farmName", refused), sub.token()).getInteger("code"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM base_farm WHERE farm_name=?", Integer.class, refused));
        assertEquals(10001, postJson("/farm/edit", Map.of("id", fa, "location", "x"), sub.token()).getInteger("code"));
        assertEquals(10001, getWith("/farm/remove", sub.token(), "ids", fa + "").getInteger("code"));

        assertTrue(ids(getWith("/farm/getFarm", admin)).containsAll(List.of(fa, fb)));
        JSONObject own = getWith("/farm/getFarm", sub.token());
        assertEquals(List.of(fa, fb), ids(own).stream().sorted().toList());
        // getFarm2 replaces each name with a letter label by position, so the two bound farms
        // become "A牧场" and "B牧场".
        JSONArray anonymised = getWith("/farm/getFarm2", sub.token()).getJSONArray("data");
        assertEquals(List.of("A牧场", "B牧场"), anonymised.toJavaList(JSONObject.class).stream().map(f -> f.getString("farmName")).toList());
        // Builds a farm_ids list of 18 ids: fa plus 17 new rows, each id taken as MAX(id) right
        // after its insert.
        StringBuilder many = new StringBuilder(fa + "");
        for (int i = 1; i < 18; i++) {
            jdbc.update("INSERT INTO base_farm(farm_name) VALUES (?)", unique("f"));
            many.append(",").append(jdbc.queryForObject("SELECT MAX(id) FROM base_farm", Integer.class));
        }
        JSONArray eighteen = getWith("/farm/getFarm2", sub(many.toString()).token()).getJSONArray("data");
        // A to Q are 17 letters and cover positions 0 to 16, so index 17, the 18th farm, wraps
        // round to "A2牧场".
        assertEquals("A2牧场", eighteen.getJSONObject(17).getString("farmName"), "the letters start again after Q");
        // A null farm_ids gives an empty data array, not an error.
        assertEquals(List.of(), getWith("/farm/getFarm", sub(null).token()).getJSONArray("data"), "no farm bound");

        // Admin, account 1, can edit and remove the farm where the sub-account was refused.
        postJson("/farm/edit", Map.of("id", fa, "location", "http://a"), admin);
        assertEquals("http://a", jdbc.queryForObject("SELECT location FROM base_farm WHERE id=?", String.class, fa));
        assertEquals(10000, getWith("/farm/remove", admin, "ids", fa + "").getInteger("code"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM base_farm WHERE id=?", Integer.class, fa));
    }

    @Test
    void clientConfigUpdateIsAnUpsertByFarm() throws Exception {
        String token = token();
        // A random farm id from 100,000,000 up to, but not including, 2,000,000,000 keeps this
        // test's config row apart from the rows of other runs.
        int farm = ThreadLocalRandom.current().nextInt(100_000_000, 2_000_000_000);
        postJson("/clientConfig/update", Map.of("farmId", farm, "topName", "t1"), token);
        // The second update for the same farm changes the existing row: the count stays 1, t2
        // replaces t1 and bottomName is added.
        postJson("/clientConfig/update", Map.of("farmId", farm, "topName", "t2", "bottomName", "b2"), token);
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM base_client_config WHERE farm_id=?", Integer.class, farm));
        JSONObject config = getWith("/clientConfig/list", token, "farmId", farm + "").getJSONObject("data");
        assertEquals("t2", config.getString("topName"));
        assertEquals("b2", config.getString("bottomName"));

        // Removal goes by the row's id, taken from the list answer; afterwards the list answers a
        // null data.
        getWith("/clientConfig/remove", token, "id", config.getString("id"));
        assertNull(getWith("/clientConfig/list", token, "farmId", farm + "").get("data"));
        // /clientConfig/add then creates a fresh row for the same farm.
        assertEquals(10000, postJson("/clientConfig/add", Map.of("farmId", farm, "topName", "t3"), token).getInteger("code"));
        assertEquals("t3", getWith("/clientConfig/list", token, "farmId", farm + "").getJSONObject("data").getString("topName"));
    }

    @Test
    void prodFarmNameSyncAddsOnlyUnmappedFarmsThenEditSearchRemove() throws Exception {
        String token = token();
        String name = unique("pf");
        // Inserted directly, so no prod_farm_name row maps this farm yet.
        jdbc.update("INSERT INTO base_farm(farm_name) VALUES (?)", name);
        int farm = farmId(name);
        // Called twice; the second run must not add a second mapping, which the size check of 1
        // proves.
        getWith("/prodFarmName/updatName", token);
        getWith("/prodFarmName/updatName", token);
        List<Integer> mapped = jdbc.queryForList("SELECT id FROM prod_farm_name WHERE farm_id=?", Integer.class, farm);
        assertEquals(1, mapped.size());
        // The sync copies the farm's name into the mapping.
        assertEquals(name, jdbc.queryForObject("SELECT farm_name FROM prod_farm_name WHERE farm_id=?", String.class, farm));

        String erp = unique("erp");
        postJson("/prodFarmName/edit", Map.of("id", mapped.get(0), "erpShortName", erp), token);
        // The unique ERP short name, sent under the key "strchStr", matches only this mapping, so
        // total is 1.
        JSONObject page = postJson("/prodFarmName/listFarmName", Map.of("current", 1, "size", 10, "strchStr", erp), token)
                .getJSONObject("data");
        assertEquals(1, page.getInteger("total"));
        assertEquals(farm, page.getJSONArray("records").getJSONObject(0).getInteger("farmId"));

        getWith("/prodFarmName/remove", token, "ids", mapped.get(0) + "");
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM prod_farm_name WHERE farm_id=?", Integer.class, farm));
    }
}
