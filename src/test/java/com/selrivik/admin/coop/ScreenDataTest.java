/*
 * Checks the screen-data routes, which keep each chart series as a name plus its values stored as
 * JSON-array text and can rewrite single positions of that text. Before each test the seven fixed
 * series that the single-value and paired update routes use are deleted and stored again, so every
 * test starts from known arrays; other series use unique names. Reads pass a null token and
 * succeed. Writes without a token answer 10009 and leave the row as it was.
 */
package com.selrivik.admin.coop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selrivik.admin.ApiTestBase;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * The big-screen series (name + JSON-array text), read without a token and written with one. No
 * route creates a series: the rows a user keeps are stored here with jdbc.
 */
class ScreenDataTest extends ApiTestBase {

    /**
     * The names the single-value and paired routes read or update; their order matches the data
     * array in the setup.
     */
    private static final String[] FIXED = {"cunlan_liang", "chanrou_liang", "cha_zhi", "zhongyang_nianling_fenbu_gong",
            "zhongyang_nianling_fenbu_mu", "changxing_xiaoshou_rou", "changxing_xiaoshou_zhong"};

    @BeforeEach
    void storeTheNamedSeries() {
        // Deleting first stops rows from piling up across tests. dataOf's queryForObject throws if
        // a name matches more than one row.
        jdbc.update("DELETE FROM screen_data WHERE value_name IN (?,?,?,?,?,?,?)", (Object[]) FIXED);
        // data[i] is stored under FIXED[i].
        String[] data = {"[1200, 5]", "[300]", "[\"12.5\"]", "[1, 2, 3, 4]", "[5, 6, 7, 8]", "[10, 20]", "[30, 40]"};
        for (int i = 0; i < FIXED.length; i++) {
            store(FIXED[i], data[i]);
        }
    }

    private void store(String name, String data) {
        jdbc.update("INSERT INTO screen_data(value_name,value_data) VALUES (?,?)", name, data);
    }

    private String dataOf(String name) {
        return jdbc.queryForObject("SELECT value_data FROM screen_data WHERE value_name=?", String.class, name);
    }

    /**
     * Asserts code 10000 and returns the reply, so a check and a read fit in one expression.
     */
    private JSONObject ok(JSONObject r) {
        assertEquals(10000, r.getIntValue("code"), r.toString());
        return r;
    }

    @Test
    void theSeriesAreReadWholeByNameAndAsTheirFirstValues() throws Exception {
        String name = unique("chart_");
        // The values mix a JSON string and numbers; getDate returns every value as a string.
        store(name, "[\"3\", 4.5, 6]");
        JSONObject all = ok(getWith("/admin/screendata/getDate", null)).getJSONObject("data");
        assertEquals(Arrays.asList("3", "4.5", "6"), all.getJSONArray(name).toJavaList(String.class));
        assertEquals(Arrays.asList("1200", "5"), all.getJSONArray("cunlan_liang").toJavaList(String.class));

        // searchDate answers one object per value, each holding its text under "value".
        JSONArray one = ok(getWith("/admin/screendata/searchDate", null, "name", name)).getJSONArray("data");
        assertEquals(3, one.size());
        assertEquals("4.5", one.getJSONObject(1).getString("value"));

        // getSingleDate has exactly three entries, the first values of the first three fixed
        // series.
        JSONObject single = ok(getWith("/admin/screendata/getSingleDate", null)).getJSONObject("data");
        assertEquals(3, single.size());
        assertEquals("1200", single.getString("cunlan_liang"));
        assertEquals("300", single.getString("chanrou_liang"));
        assertEquals("12.5", single.getString("cha_zhi"));
    }

    @Test
    void oneValueOfASeriesIsRewrittenInPlace() throws Exception {
        String name = unique("chart_");
        store(name, "[7, 8, 9]");
        Integer id = jdbc.queryForObject("SELECT id FROM screen_data WHERE value_name=?", Integer.class, name);
        // key counts from 1: key 2 targets the second value, 8. Without a token the call is
        // refused and the text stays as stored.
        assertEquals(10009, getWith("/admin/screendata/updateData", null, "name", name, "key", "2", "value", "80").getIntValue("code"));
        assertEquals("[7, 8, 9]", dataOf(name));
        String token = token();
        ok(getWith("/admin/screendata/updateData", token, "name", name, "key", "2", "value", "80"));
        // After the write the whole array is written back as JSON strings with no spaces, and the
        // row keeps its id, so it is updated in place.
        assertEquals("[\"7\",\"80\",\"9\"]", dataOf(name));
        assertEquals(id, jdbc.queryForObject("SELECT id FROM screen_data WHERE value_name=?", Integer.class, name));
        JSONArray one = ok(getWith("/admin/screendata/searchDate", null, "name", name)).getJSONArray("data");
        assertEquals("80", one.getJSONObject(1).getString("value"));
        ok(getWith("/admin/screendata/updateData", token, "name", name, "key", "3", "value", "9,5"));
        assertEquals(List.of("7", "80", "9,5"), getWith("/admin/screendata/getDate", null).getJSONObject("data").getJSONArray(name)
                .toJavaList(String.class), "a comma stays inside its value");
        // key 4 lies past the three values, so the call answers 10001.
        assertEquals(10001, getWith("/admin/screendata/updateData", token, "name", name, "key", "4", "value", "1").getIntValue("code"));

        // updateThreeData takes the series name as "key" and sets its first value
        ok(getWith("/admin/screendata/updateThreeData", token, "key", "cunlan_liang", "value", "1300"));
        assertEquals("[\"1300\",\"5\"]", dataOf("cunlan_liang"));
        assertEquals("1300", ok(getWith("/admin/screendata/getSingleDate", null)).getJSONObject("data").getString("cunlan_liang"));

        // value1 goes to the ewes / breeding sheep, value2 to the rams / meat sheep
        ok(getWith("/admin/screendata/updatezhongYangFenBu", token, "key", "3", "value1", "70", "value2", "30"));
        assertEquals("[\"5\",\"6\",\"70\",\"8\"]", dataOf("zhongyang_nianling_fenbu_mu"));
        assertEquals("[\"1\",\"2\",\"30\",\"4\"]", dataOf("zhongyang_nianling_fenbu_gong"));
        // key 2 sets the second values: 40 becomes 41 and 20 becomes 21.
        ok(getWith("/admin/screendata/updatezhongRouyangXiaoshou", token, "key", "2", "value1", "41", "value2", "21"));
        assertEquals("[\"30\",\"41\"]", dataOf("changxing_xiaoshou_zhong"));
        assertEquals("[\"10\",\"21\"]", dataOf("changxing_xiaoshou_rou"));
    }

    @Test
    void aSeriesIsReplacedAndDeletedById() throws Exception {
        String name = unique("chart_");
        store(name, "[1]");
        store(name + "_b", "[2]");
        Integer id = jdbc.queryForObject("SELECT id FROM screen_data WHERE value_name=?", Integer.class, name);
        Integer idB = jdbc.queryForObject("SELECT id FROM screen_data WHERE value_name=?", Integer.class, name + "_b");

        JSONObject body = new JSONObject();
        body.put("id", id);
        body.put("valueName", name);
        body.put("valueData", "[4, 5]");
        // update and delete without a token both answer 10009, and the stored text stays "[1]".
        assertEquals(10009, postJson("/admin/screendata/update", body, null).getIntValue("code"));
        // delete takes a JSON array of row ids as its body.
        assertEquals(10009, call(post("/admin/screendata/delete").contentType(MediaType.APPLICATION_JSON).content("[" + id + "]"), null)
                .getIntValue("code"));
        assertEquals("[1]", dataOf(name));
        String token = token();
        JSONObject r = ok(postJson("/admin/screendata/update", body, token));
        assertEquals("同步成功", r.getString("message"));
        // update stores the sent valueData text as given, spaces included, unlike updateData,
        // which writes its own format.
        assertEquals("[4, 5]", dataOf(name));

        ok(call(post("/admin/screendata/delete").contentType(MediaType.APPLICATION_JSON)
                .content("[" + id + "," + idB + "]"), token));
        // One delete call with both ids removes both rows.
        assertTrue(jdbc.queryForList("SELECT id FROM screen_data WHERE value_name IN (?,?)", name, name + "_b").isEmpty());
    }
}
