/*
 * Checks the screen-setting routes, which keep at most one row per farm id. For each of five base
 * paths in turn it runs add, a duplicate add, list, edit and remove. A second test checks that the
 * environment list returns only today's readings for the farm asked, oldest first. Farm ids come
 * from newFarm, so each pass works on rows with a fresh id.
 */
package com.selrivik.admin.coop;

import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selrivik.admin.ApiTestBase;

import java.util.Date;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The big-screen settings kept one row per farm, and the environment line chart. */
class ScreenConfigTest extends ApiTestBase {

    private static int newFarm() {
        // 100000 plus nanoTime modulo 900,000,000 stays within int range, at most 100000 +
        // 899,999,999.
        return 100000 + (int) (System.nanoTime() % 900_000_000);
    }

    private static JSONObject farm(int farm) {
        JSONObject o = new JSONObject();
        o.put("farmId", farm);
        return o;
    }

    @Test
    void eachScreenSettingIsKeptOncePerFarm() throws Exception {
        String token = token();
        for (String base : new String[]{"/screen-count", "/screen-sale", "/screen-stock", "/screen-working", "/sreccn-summary"}) {
            int farm = newFarm();
            JSONObject added = postJson(base + "/add", farm(farm), token);
            // The base path and the reply go into the failure message, so a failing pass shows
            // which route failed.
            assertEquals(10000, added.getIntValue("code"), base + added);
            assertEquals(true, added.get("data"), base);

            // A second add for the same farm id answers 10001, the message and success false,
            // instead of adding another row.
            JSONObject again = postJson(base + "/add", farm(farm), token);
            assertEquals(10001, again.getIntValue("code"), base);
            assertEquals("已存在，无需再次添加", again.getString("message"));
            assertFalse(again.getBooleanValue("success"));

            Object listed = postJson(base + "/list", farm(farm), token).get("data");
            // Some routes list an array and others a single object, so both are reduced to one row
            // here.
            JSONObject row = listed instanceof JSONArray ? ((JSONArray) listed).getJSONObject(0) : (JSONObject) listed;
            if (listed instanceof JSONArray) {
                assertEquals(1, ((JSONArray) listed).size(), base);
            }
            assertEquals(farm, row.getIntValue("farmId"), base);

            int other = newFarm();
            JSONObject edit = farm(other);
            edit.put("id", row.getIntValue("id"));
            // Edit moves the row to another farm id, and listing by that new id finds the same row
            // id.
            assertEquals(true, postJson(base + "/edit", edit, token).get("data"), base);
            assertEquals(row.getIntValue("id"), rowOf(postJson(base + "/list", farm(other), token).get("data")).getIntValue("id"));

            JSONObject remove = new JSONObject();
            // remove takes the id as a string.
            remove.put("id", String.valueOf(row.getIntValue("id")));
            assertEquals(true, postJson(base + "/remove", remove, token).get("data"), base);
            assertNull(rowOf(postJson(base + "/list", farm(other), token).get("data")), base);
        }
    }

    /**
     * Returns null when an array is empty. An object result is passed through, so null data also
     * ends up as null.
     */
    private static JSONObject rowOf(Object listed) {
        if (listed instanceof JSONArray) {
            return ((JSONArray) listed).isEmpty() ? null : ((JSONArray) listed).getJSONObject(0);
        }
        return (JSONObject) listed;
    }

    @Test
    void theEnvironmentChartShowsTodaysReadingsOfTheFarmInTimeOrder() throws Exception {
        int farm = newFarm();
        // beginOfDay is local midnight. The readings sit 30 and 5 minutes after it, one 5 minutes
        // before it (yesterday), and one today for a different farm.
        Date morning = DateUtil.beginOfDay(new Date());
        String sql = "INSERT INTO screen_env(temp,hum,nh3n,h2s,create_time,farm_id) VALUES (?,?,?,?,?,?)";
        jdbc.update(sql, "21.5", "60", "3", "0.1", DateUtil.offsetMinute(morning, 30), farm);
        jdbc.update(sql, "18.0", "55", "2", "0.2", DateUtil.offsetMinute(morning, 5), farm);
        jdbc.update(sql, "30.0", "40", "9", "0.9", DateUtil.offsetMinute(morning, -5), farm);
        jdbc.update(sql, "25.0", "50", "1", "0.3", DateUtil.offsetMinute(morning, 10), farm + 1);

        JSONObject r = postJson("/screen-env/list", farm(farm), token());
        assertEquals(10000, r.getIntValue("code"), r.toString());
        JSONArray rows = r.getJSONArray("data");
        // The reading from yesterday and the other farm's reading are excluded. The rest come back
        // in time order, so the +5 minute reading comes before the +30 one.
        assertEquals(2, rows.size());
        assertEquals("18.0", rows.getJSONObject(0).getString("temp"));
        assertEquals("0.2", rows.getJSONObject(0).getString("h2s"));
        assertEquals("21.5", rows.getJSONObject(1).getString("temp"));
        assertEquals(farm, rows.getJSONObject(1).getIntValue("farmId"));

        assertEquals(10009, postJson("/screen-env/list", farm(farm), null).getIntValue("code"));
        // A farm with no readings yields an empty array rather than null.
        assertTrue(postJson("/screen-env/list", farm(newFarm()), token()).getJSONArray("data").isEmpty());
    }
}
