/*
 * Checks that the sheep lists and farm counts take their readings from the ear-tag service. The
 * helper reading asks the service directly about one tag. Each check therefore compares an
 * endpoint's figure with what the service gives for the same farm and tag, not with fixed numbers.
 * The first test seeds three present sheep, one sheep that has left and one building, and works
 * out expected sums and averages over the three tags. The second test uses the fixed farm 5 and
 * checks list sizes and the warning threshold.
 */
package com.selrivik.admin.outside;

import cn.hutool.http.HttpRequest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selrivik.admin.ApiTestBase;

import java.text.DecimalFormat;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The sheep-record jobs that read the ear-tag service (the stand-in in stubs/).
 */
class SheepTagJobsTest extends ApiTestBase {

    /** What the tag service says of one tag today. */
    private static JSONObject reading(String farmId, String earmark) {
        // The JSON is built by joining strings, so the farm id and tag must not contain quotes.
        String body = "{\"farmId\":\"" + farmId + "\",\"earmark\":\"" + earmark + "\"}";
        // Only the first record of the answer is used, so each tag is expected to have at least
        // one.
        return JSON.parseObject(HttpRequest.post("https://tag-service.example/api/manage2/eartagRegister/listUserEartagData")
                .body(body).execute().body()).getJSONObject("data").getJSONArray("records").getJSONObject(0);
    }

    @Test
    void sheepReadingsAndCountsComeFromTheTagService() throws Exception {
        String token = token();
        // Adding 300000 to nanoTime modulo 100000 puts the farm in a range unlikely to hold rows
        // from earlier runs.
        String farm = String.valueOf(300000 + System.nanoTime() % 100000);
        String[] tags = {unique("A"), unique("B"), unique("C")};
        for (String tag : tags) {
            jdbc.update("INSERT INTO prot_sheep_info(sheep_id,sex,sheep_variety,unit_name,farm_id,is_leave,is_batch,sheep_day)"
                    + " VALUES (?,1,'湖羊','一栋',?,0,0,30)", tag, farm);
        }
        // is_leave 1 marks a sheep that has left: sheepInfoList gives four entries with it, while
        // stockList counts only the three present sheep.
        jdbc.update("INSERT INTO prot_sheep_info(sheep_id,farm_id,is_leave,is_batch) VALUES (?,?,1,0)", unique("L"), farm);
        // column_num 4 on the farm's only building is what stockList must report as buildCount.
        jdbc.update("INSERT INTO base_building(build_name,farm_id,column_num) VALUES (?,?,4)", unique("栋"), farm);

        JSONObject sheep = postJson("/prot-sheep-info/sheepList", "{\"farmId\":\"" + farm + "\",\"sheepId\":\"" + tags[0] + "\"}", token)
                .getJSONObject("data");
        // The sheep's act value must be the tag's actRange as the service reports it.
        assertEquals(reading(farm, tags[0]).getString("actRange"), sheep.getString("act"));
        assertEquals("未接种", sheep.getString("vaccinationResult"));

        JSONArray infos = postJson("/prot-sheep-info/sheepInfoList", "{\"farmId\":\"" + farm + "\"}", token).getJSONArray("data");
        assertEquals(4, infos.size());
        assertEquals(reading(farm, tags[1]).getString("actRange"), infos.getJSONObject(1).getString("act"));

        // These total the temperature, total the activity and count the tags reading above 37.5,
        // the warning line these tests use, over the three tags.
        double temp = 0;
        int act = 0;
        int error = 0;
        for (String tag : tags) {
            JSONObject r = reading(farm, tag);
            temp += r.getDoubleValue("earTemp1");
            act += r.getIntValue("actRange");
            error += r.getDoubleValue("earTemp1") > 37.5 ? 1 : 0;
        }
        JSONObject stock = postJson("/prot-sheep-info/stockList", "{\"farmId\":\"" + farm + "\"}", token).getJSONObject("data");
        assertEquals(3, stock.getIntValue("count"));
        assertEquals(4, stock.getIntValue("buildCount"));
        assertEquals(3, stock.getIntValue("earmarkCount"));
        assertEquals(error, stock.getIntValue("errorCount"));

        JSONObject middle = postJson("/prot-sheep-info/middleCount", "{\"farmId\":\"" + farm + "\"}", token).getJSONObject("data");
        // The temperature average is formatted with two decimals, so a sum of 112.5 over 3 gives
        // "37.50". Activity uses integer division, so a sum of 100 gives 33.
        assertEquals(new DecimalFormat("0.00").format(temp / 3), middle.getString("temp"));
        assertEquals(act / 3, middle.getIntValue("act"));
        assertEquals(error, middle.getIntValue("errorCount"));
    }

    @Test
    void activityTemperatureAndWarningsOfTheFarm() throws Exception {
        String token = token();
        // Farm 5 must give 24 entries for activity and 24 for temperature.
        assertEquals(24, postJson("/prot-sheep-info/listAct", "{\"farmId\":\"5\"}", token).getJSONArray("data").size());
        assertEquals(24, postJson("/prot-sheep-info/listTemp", "{\"farmId\":\"5\"}", token).getJSONArray("data").size());
        JSONArray warnings = postJson("/prot-sheep-info/listWarning", "{\"farmId\":\"5\"}", token).getJSONArray("data");
        for (int i = 0; i < warnings.size(); i++) {
            // Every warning must read above 37.5.
            assertTrue(warnings.getJSONObject(i).getDoubleValue("earTemp1") > 37.5);
        }
        // With page size 1 the page holds one record, or none when there are no warnings, and its
        // total must match the unpaged list.
        JSONObject page = postJson("/prot-sheep-info/listWarning2", "{\"farmId\":\"5\",\"pageNum\":\"1\",\"pageSize\":\"1\"}", token)
                .getJSONObject("data");
        assertEquals(warnings.size(), page.getIntValue("total"));
        assertEquals(Math.min(1, warnings.size()), page.getJSONArray("records").size());
    }
}
