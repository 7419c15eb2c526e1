/*
 * Checks the farm's energy and environment threshold endpoints and the ear-tag endpoints by
 * posting requests and reading the tables back. addAndEdit runs the save cycle the two threshold
 * kinds share, while the ear-tag tests seed rows directly and compare what the lists return.
 */
package com.selrivik.admin.prot;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/** The farm's thresholds, and the local ear-tag registry. */
class ThresholdTest extends ProtApiTestBase {

    /** list (none yet), addAndEdit without id adds, with id edits the same row. */
    private void addAndEdit(String base, String key, String col) throws Exception {
        // A farm starts with no threshold row, so list answers null data.
        assertNull(post(base + "/list", body()).get("data"));
        assertEquals("保存成功！", post(base + "/addAndEdit", Map.of("farmId", farm, key, "30")).getString("message"));
        JSONObject saved = post(base + "/list", body()).getJSONObject("data");
        assertEquals("30", saved.getString(key));
        // Sending the saved id makes the same call update that row.
        post(base + "/addAndEdit", Map.of("id", saved.getIntValue("id"), "farmId", farm, key, "35"));
        String table = base.substring(1).replace('-', '_');
        // A single row holding the new value proves the second call updated rather than added.
        assertEquals(List.of("35"), jdbc.queryForList("SELECT " + col + " FROM " + table + " WHERE farm_id=?", String.class, farm));
    }

    @Test
    void energyThresholds() throws Exception {
        addAndEdit("/energy-threshold", "waterUpper", "water_upper");
    }

    @Test
    void envThresholds() throws Exception {
        addAndEdit("/env-threshold", "h2sUpper", "h2s_upper");
    }

    @Test
    void earTagThresholdOfTheFarm() throws Exception {
        // The thresholds are inserted as strings and come back as strings, while earmarkHour comes
        // back as an int; collector_hour is set but not checked.
        int id = row("earmark_threshold", "temp_upper,temp_down,act_upper,earmark_hour,collector_hour", "39.5", "37", "80", 2, 3);
        JSONObject t = post("/earmark-threshold/list", body()).getJSONObject("data");
        assertEquals(List.of(id, "39.5", "37", "80", 2), List.of(t.get("id"), t.get("tempUpper"), t.get("tempDown"), t.get("actUpper"), t.get("earmarkHour")));
    }

    @Test
    void earTagRegistryWithoutToken() throws Exception {
        String tag = unique("E");
        // These calls carry a null token and still expect code 10000, including the repeat add of
        // the same tag.
        assertEquals(10000, postJson("/admin/earmark/add", body("earmark", tag), null).getIntValue("code"));
        assertEquals(10000, postJson("/admin/earmark/add", body("earmark", tag), null).getIntValue("code"));
        row("sheep_earmark", "earmark,is_use", unique("E"), 1);
        // Only two tags are listed, the repeated one and the seeded used one, so adding the same
        // tag again did not make a second row.
        assertEquals(2, postJson("/admin/earmark/list", body(), null).getJSONArray("data").size());
        // The request filter is named isUser while the field read back is isUse; filtering on 0
        // returns only the unused tag.
        JSONArray free = postJson("/admin/earmark/list", body("isUser", "0"), null).getJSONArray("data");
        assertEquals(List.of(tag, 0), List.of(free.getJSONObject(0).getString("earmark"), free.getJSONObject(0).getIntValue("isUse")));
        assertEquals(1, free.size());
    }
}
