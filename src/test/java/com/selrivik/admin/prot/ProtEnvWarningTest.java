/*
 * Checks the environment readings of buildings and the lists and counts of disease warnings.
 * Readings and warnings go in through row, so they belong to this test's farm. Rows dated March
 * 2021 form the fixed history, and rows stamped with the current time count as today. Each
 * expected average below is worked out from those inserted values.
 */
package com.selrivik.admin.prot;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/** Environment readings of the buildings, and disease warnings. */
class ProtEnvWarningTest extends ProtApiTestBase {

    private void reading(int unit, Object time, String temp, String hum, String nh3n, String h2s) {
        // Each reading is named "U" with lighting "100", so only the values passed vary.
        row("prot_env_data", "unit_id,unit_name,create_time,temp,hum,nh3n,h2s,lighting", unit, "U", time, temp, hum, nh3n, h2s, "100");
    }

    private static List<Object> values(JSONObject o, String... keys) {
        // The values come back in the order of the keys, with null for a missing key.
        return List.of(keys).stream().map(o::get).collect(java.util.stream.Collectors.toList());
    }

    @Test
    void envReadingsOfTheBuildings() throws Exception {
        int a = row("base_building", "build_name,f_type,parent_id", unique("A"), 1, 0);
        int b = row("base_building", "build_name,f_type,parent_id", unique("B"), 1, 0);
        Timestamp now = new Timestamp(System.currentTimeMillis());
        reading(a, "2021-03-05 10:00:00", "10", "50", "1", "0.1");
        reading(a, "2021-03-05 11:00:00", "20", "60", "3", "0.3");
        reading(a, "2021-03-06 10:00:00", "30", "70", "5", "0.5");
        // These two readings stamped now are the only ones that fall on today.
        reading(a, now, "22", "40", "2", "0.2");
        reading(a, now, "24", "44", "4", "0.4");

        assertEquals(5, post("/prot-env-data/listData", body("unitId", a)).getJSONArray("data").size());
        // Only the two readings of March 5 fall inside that day's range.
        assertEquals(2, post("/prot-env-data/listData", body("unitId", a, "startDate", "2021-03-05 00:00:00",
                "endDate", "2021-03-05 23:59:59")).getJSONArray("data").size());

        // a range is averaged per day, today (the default) per hour; an unknown range gives no data
        JSONArray days = post("/prot-env-data/listHistory", body("unitId", a, "timeType", "4",
                "startDate", "2021-03-01", "endDate", "2021-03-31")).getJSONArray("data");
        // The March 5 averages are temp (10+20)/2 = 15.0, hum (50+60)/2 = 55.0, nh3n (1+3)/2 = 2.0
        // and h2s (0.1+0.3)/2 = 0.2, and createTime shows the day's 10:00 reading.
        assertEquals(List.of("15.0", "55.0", "2.0", "0.2", "2021-03-05 10:00:00"),
                values(days.getJSONObject(0), "temp", "hum", "nh3n", "h2s", "createTime"));
        // March 6 has one reading, so its average is its own 30.0.
        assertEquals(List.of("30.0", "2021-03-06 10:00:00"), values(days.getJSONObject(1), "temp", "createTime"));
        // The readings stamped now lie outside March 2021, which leaves two days.
        assertEquals(2, days.size());
        JSONArray today = post("/prot-env-data/listHistory", body("unitId", a)).getJSONArray("data");
        // Today's hour averages temp (22+24)/2 = 23.0, hum (40+44)/2 = 42.0 and h2s (0.2+0.4)/2 =
        // 0.3.
        assertEquals(List.of("23.0", "42.0", "0.3"), values(today.getJSONObject(0), "temp", "hum", "h2s"));
        assertEquals(1, today.size());
        assertNull(post("/prot-env-data/listHistory", body("unitId", a, "timeType", "9")).get("data"));

        // the newest reading of each building, "--" where there is none
        JSONArray screen = post("/prot-env-data/listScreen", body()).getJSONArray("data");
        // The newest reading of building a is expected to be the later-inserted one with temp 24.
        assertEquals(List.of(a, "24", "44", "4", "0.4", "100"),
                values(screen.getJSONObject(0), "unitId", "temp", "hum", "nh3n", "h2s", "lighting"));
        assertEquals(List.of(b, "--", "--"), values(screen.getJSONObject(1), "unitId", "temp", "h2s"));

        // today's readings of each building, the current values from the last of them ("0" where there are none)
        JSONArray types = post("/prot-env-data/listByType", body()).getJSONArray("data");
        JSONObject first = types.getJSONObject(0);
        assertEquals(List.of(a, "24", "44", "4", "0.4"), values(first, "unitId", "temp", "hum", "nh3n", "h2s"));
        assertEquals(2, first.getJSONArray("list").size());
        // b has no readings today, so it shows "0" and an empty list.
        assertEquals(List.of(b, "0", "0", List.of()), values(types.getJSONObject(1), "unitId", "temp", "h2s", "list"));
    }

    @Test
    void diseaseWarnings() throws Exception {
        long now = System.currentTimeMillis();
        // w1 and w2 are today's warnings, and the other three fall in March 2021.
        int w1 = row("prot_warning", "warning_type,unit_id,create_time", 1, 5, new Timestamp(now - 1000));
        int w2 = row("prot_warning", "warning_type,unit_id,create_time", 2, 6, new Timestamp(now));
        row("prot_warning", "warning_type,unit_id,create_time", 1, 5, "2021-03-05 10:00:00");
        row("prot_warning", "warning_type,unit_id,create_time", 1, 6, "2021-03-06 10:00:00");
        row("prot_warning", "warning_type,unit_id,create_time", 2, 5, "2021-03-07 10:00:00");

        JSONArray list = post("/prot-warning/list", body()).getJSONArray("data");
        // With no filter only today's warnings are listed, newest first, so w2 comes before w1.
        assertEquals(List.of(w2, w1), List.of(list.getJSONObject(0).getIntValue("id"), list.getJSONObject(1).getIntValue("id")));
        assertEquals(2, list.size());
        list = post("/prot-warning/list", body("warningType", "1")).getJSONArray("data");
        assertEquals(List.of(w1), List.of(list.getJSONObject(0).getIntValue("id")));
        assertEquals(1, list.size());

        Object[] march = {"timeType", "4", "startTime", "2021-03-01 00:00:00", "endTime", "2021-03-31 23:59:59"};
        // In March, unit 5 has two warnings (March 5 of type 1 and March 7 of type 2), and page
        // size 1 returns one of them.
        JSONObject page = post("/prot-warning/listType", body(march).fluentPut("unitId", "5")
                .fluentPut("pageNum", "1").fluentPut("pageSize", "1")).getJSONObject("data");
        assertEquals(List.of(2, 1), List.of(page.getIntValue("total"), page.getJSONArray("records").size()));
        // Only the March 7 warning is of type 2.
        assertEquals(1, post("/prot-warning/listType", body(march).fluentPut("warningType", "2"))
                .getJSONObject("data").getIntValue("total"));
        // With no filter the range is today, which holds w1 and w2.
        assertEquals(2, post("/prot-warning/listType", body()).getJSONObject("data").getIntValue("total"));

        // Counts per type come back as strings: March has two of type 1 (March 5 and 6) and one of
        // type 2, while today has one of each.
        assertEquals(List.of(Map.of("name", "1", "value", "2"), Map.of("name", "2", "value", "1")),
                post("/prot-warning/warningAnalysis", body(march)).getJSONArray("data").toJavaList(Map.class));
        assertEquals(List.of(Map.of("name", "1", "value", "1"), Map.of("name", "2", "value", "1")),
                post("/prot-warning/warningAnalysis", body()).getJSONArray("data").toJavaList(Map.class));
    }
}
