/*
 * Checks the admin endpoints that depend on outside HTTP hosts: the weather of a farm's city, the
 * ear-tag platform relay, ear-tag thresholds pushed to a sync service, and the SMS sender. Each
 * test sets up what it needs through the database or the API. It then calls the endpoint through
 * postJson or call from ApiTestBase. It checks either the relayed JSON or what the outside host
 * kept, which it reads back with HttpUtil. The threshold test relies on the add call having pushed
 * its values before the sync service is queried.
 */
package com.selrivik.admin.outside;

import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selrivik.admin.ApiTestBase;
import com.selrivik.admin.common.utils.SendSMS;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * Jobs that reach outside hosts, answered by the stand-in in stubs/.
 */
class OutsideHostJobsTest extends ApiTestBase {

    @Test
    void weatherOfTheFarmsCity() throws Exception {
        // The location code is what the weather answer is expected to echo as its city, and
        // unique() keeps the farm name from clashing with earlier runs.
        jdbc.update("INSERT INTO base_farm(farm_name,location) VALUES (?, '110105')", unique("气象牧场"));
        // MAX(id) is taken to be the row just inserted, which holds only while nothing else
        // inserts into base_farm at the same time.
        Integer farmId = jdbc.queryForObject("SELECT MAX(id) FROM base_farm", Integer.class);
        JSONObject weather = postJson("/admin/farm/getWeather", "{\"farmId\":" + farmId + "}", token()).getJSONObject("data");
        assertEquals("1", weather.getString("status"));
        assertEquals("110105", weather.getJSONArray("lives").getJSONObject(0).getString("city"));
    }

    @Test
    void earTagPlatformIsRelayedWithoutToken() throws Exception {
        // A null token checks that the ear-tag endpoints answer without login, and the relayed
        // counts must add up, with total equal to online plus offline.
        JSONObject count = postJson("/admin/earmark/earmarkCount", "{\"farmId\":\"3\"}", null).getJSONObject("data");
        assertEquals(count.getIntValue("total"), count.getIntValue("online") + count.getIntValue("offline"));

        // Asking for page 2 with size 2 must come back as current page 2 holding two records.
        JSONObject page = postJson("/admin/earmark/earmarkList", "{\"farmId\":\"3\",\"earmark\":\"\",\"pageNo\":\"2\",\"pageSize\":\"2\"}", null)
                .getJSONObject("data");
        assertEquals(2, page.getIntValue("current"));
        assertEquals(2, page.getJSONArray("records").size());
        // without a page the code asks for the first 20
        assertEquals(20, postJson("/admin/earmark/earmarkList", "{\"farmId\":\"3\",\"earmark\":\"T1\"}", null)
                .getJSONObject("data").getIntValue("size"));

        // The range from 2026-01-30 to 2026-02-02 counts both ends, which gives four days and so
        // four entries, each carrying the requested tag.
        JSONArray days = postJson("/admin/earmark/earmarkDetail", "{\"farmId\":\"3\",\"earmark\":\"T1\",\"startDate\":\"2026-01-30\","
                + "\"endDate\":\"2026-02-02\",\"starTime\":\"00:00\",\"endTime\":\"23:59\"}", null).getJSONArray("data");
        assertEquals(4, days.size());
        assertEquals("T1", days.getJSONObject(0).getString("earmark"));

        // The screen endpoint is called once as GET with a JSON body and once as POST below, and
        // both must give seven entries.
        JSONObject screen = call(get("/admin/earmark/earmarkScreen").contentType(MediaType.APPLICATION_JSON)
                .content("{\"farmId\":\"3\"}"), null);
        assertEquals(7, screen.getJSONArray("data").size());
        assertEquals(7, postJson("/admin/earmark/earmarkScreen", "{\"farmId\":\"3\"}", null).getJSONArray("data").size());
    }

    @Test
    void earmarkThresholdsAreKeptAndPushedToTheSyncService() throws Exception {
        // nanoTime modulo 100000 plus 1000 picks a farm id unlikely to have a threshold row from
        // an earlier run.
        int farmId = (int) (System.nanoTime() % 100000) + 1000;
        JSONObject threshold = new JSONObject();
        threshold.put("farmId", farmId);
        threshold.put("earmarkHour", 2);
        threshold.put("collectorHour", 3);
        threshold.put("tempUpper", "39.5");
        threshold.put("tempDown", "37.0");
        threshold.put("actUpper", "80");
        threshold.put("actDown", "5");
        // 10000 is the success code these endpoints return.
        assertEquals(10000, postJson("/earmark-threshold/addAndEdit", threshold, token()).getIntValue("code"));
        assertEquals("39.5", jdbc.queryForObject("SELECT temp_upper FROM earmark_threshold WHERE farm_id=?", String.class, farmId));

        // Reads back from the sync service what the add call pushed for this farm.
        JSONObject kept = JSON.parseObject(HttpUtil.get("https://eartag.sync-service.example/api/manage2/config/getWarning?farmId=" + farmId))
                .getJSONObject("data");
        // the upper temperature limit goes out as the maximum temperature (it used to be the activity limit)
        assertEquals("39.5", kept.getString("eartagMaxTem"));
        assertEquals("37.0", kept.getString("eartagMinTem"));
        // Hours go out as minutes: collectorHour 3 becomes deviceOfflineTime 180, and earmarkHour
        // 2 becomes eartagOfflineTime 120.
        assertEquals(180, kept.getIntValue("deviceOfflineTime"));
        assertEquals(120, kept.getIntValue("eartagOfflineTime"));
    }

    @Test
    void smsGatewayChecksTheSignAndKeepsTheMessage() {
        String content = unique("测试");
        // sendSMS takes a mutable list of numbers and the text, and the gateway then lists every
        // message it received.
        SendSMS.sendSMS(new ArrayList<>(Collections.singletonList("13800000000")), content);
        String kept = HttpUtil.get("http://127.0.0.1:8001/sms/api/messages");
        // The kept message carries the bracketed signature just before the content, and the whole
        // listing becomes the failure message.
        assertTrue(kept.contains("【示例公司】" + content), kept);
    }
}
