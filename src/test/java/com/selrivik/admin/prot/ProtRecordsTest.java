/*
 * Drives the livestock record endpoints over HTTP and checks both the JSON answers and the rows
 * left in the database through jdbc. Shared helpers insert a sheep row, run an add, partial-match
 * listPage and edit round trip, and remove every row of the test farm. addListEdit and removeAll
 * derive the table name from the endpoint path, so each path must match its table. Each test seeds
 * rows with fixed past timestamps next to rows created now, so the date-filtered and grouped
 * analyses can be checked against exact counts and sums.
 */
package com.selrivik.admin.prot;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** Batches, disease cases, environment devices, inputs, output, transfers and the vaccination archive. */
class ProtRecordsTest extends ProtApiTestBase {

    /**
     * Inserts a sheep that is neither batched (is_batch 0) nor left, with day age 100, weight 30.0
     * and unit 1 named A; batchNum may be null for a sheep outside any batch. Callers use the
     * returned value as the row id.
     */
    private int sheep(String sheepId, String batchNum) {
        return row("prot_sheep_info", "sheep_id,batch_num,is_batch,is_leave,sheep_day,sheep_weight,unit_id,unit_name",
                sheepId, batchNum, 0, 0, 100, 30.0, 1, "A");
    }

    /** add, then listPage on a part of the value under key (column col), then edit that value; returns the id. */
    private int addListEdit(String base, String key, String col, JSONObject record) throws Exception {
        // A unique value lets the listPage check below expect exactly one match.
        String value = unique("V");
        assertEquals(1, post(base + "/add", record.fluentPut(key, value)).getIntValue("data"));
        // substring(1) drops the first character, so the filter has to match a part of the stored
        // value rather than all of it.
        JSONObject page = post(base + "/listPage", body(key, value.substring(1))).getJSONObject("data");
        assertEquals(1, page.getIntValue("total"), base + " " + page);
        int id = page.getJSONArray("records").getJSONObject(0).getIntValue("id");
        String changed = unique("E");
        // The edit sends only the id and the changed key; the query after it reads the column
        // straight from the table to prove the change was stored.
        assertEquals(1, post(base + "/edit", Map.of("id", id, key, changed)).getIntValue("data"));
        assertEquals(changed, jdbc.queryForObject("SELECT " + col + " FROM " + table(base) + " WHERE id=?", String.class, id));
        return id;
    }

    /**
     * Turns an endpoint base into its table name by dropping the leading slash and turning hyphens
     * into underscores, so /prot-env-device becomes prot_env_device.
     */
    private static String table(String base) {
        return base.substring(1).replace('-', '_');
    }

    /** remove with every id of this farm's rows; none stays. */
    private void removeAll(String base) throws Exception {
        // Only this farm's rows are fetched, as strings, so they can be joined into the
        // comma-separated ids parameter of remove.
        List<String> ids = jdbc.queryForList("SELECT id FROM " + table(base) + " WHERE farm_id=?", String.class, farm);
        post(base + "/remove", Map.of("ids", String.join(",", ids)));
        // The condition 1=1 puts no filter of its own on the count, so any row still there fails
        // the check.
        assertEquals(0, count(table(base), "1=1"));
    }

    @Test
    void batchOfSheepWithAverages() throws Exception {
        String batch = unique("B");
        int s1 = sheep(unique("S"), null), s2 = sheep(unique("S"), null);
        // Two sheep with day ages 100 and 101 and weights 30.0 and 31.0 form one batch; these
        // per-sheep values are what the averages below are built from.
        post("/prot-batch/add", body("batchNum", batch, "registerUser", "u", "createTime", "2026-05-01 08:00:00",
                "sheepInfos", List.of(Map.of("id", s1, "sheepDay", 100, "sheepWeight", 30.0),
                        Map.of("id", s2, "sheepDay", 101, "sheepWeight", 31.0))));
        // Adding the batch writes the batch number into both sheep rows and sets is_batch to 1.
        assertEquals(2, count("prot_sheep_info", "batch_num=? AND is_batch=1", batch));

        // Dropping the first character shows that the batch filter matches part of the number.
        JSONObject page = post("/prot-batch/listPage", body("batchNum", batch.substring(1))).getJSONObject("data");
        assertEquals(1, page.getIntValue("total"));
        JSONObject rec = page.getJSONArray("records").getJSONObject(0);
        assertEquals(2, rec.getIntValue("number"));
        // Average weight is (30.0 + 31.0) / 2 = 30.5; the day average (100 + 101) / 2 = 100.5 is
        // read as an int and expected as 100.
        assertEquals(30.5, rec.getDoubleValue("avgWeight"));
        assertEquals(100, rec.getIntValue("avgDay"));
        // The createTime sent with the add comes back unchanged.
        assertEquals("2026-05-01 08:00:00", rec.getString("createTime"));
        assertEquals(batch, post("/prot-batch/list", body()).getJSONArray("data").getJSONObject(0).getString("batchNum"));

        // a sheep without its day age fails the add, and the sheep already marked is rolled back
        int s3 = sheep(unique("S"), null);
        String failed = unique("B");
        // The second entry reuses s1 with no sheepDay, so the whole request must fail even though
        // s3 is valid.
        assertThrows(Exception.class, () -> postJson("/prot-batch/add", body("batchNum", failed, "sheepInfos",
                List.of(Map.of("id", s3, "sheepDay", 5, "sheepWeight", 1.0), Map.of("id", s1, "sheepWeight", 1.0))), token));
        // Counting by the failed batch number covers both s3 and s1, so neither may keep that
        // number after the failure.
        assertEquals(0, count("prot_sheep_info", "batch_num=?", failed));
        assertEquals(0, count("prot_batch", "batch_num=?", failed));
    }

    @Test
    void diseaseCasesAndAnalysis() throws Exception {
        String sheepId = unique("S");
        // The added case has status 2 and takes the current time, unlike the four seeded 2021
        // cases.
        assertEquals("添加成功！", post("/prot-disease/add", body("sheepId", sheepId, "status", 2)).getString("message"));
        // Seeded cases: status 1 on 5 and 7 March, status 2 on 6 March, and status 1 on 1 April
        // 2021.
        row("prot_disease", "sheep_id,status,create_time", "D1", 1, "2021-03-05 00:00:00");
        row("prot_disease", "sheep_id,status,create_time", "D2", 1, "2021-03-07 23:00:00");
        row("prot_disease", "sheep_id,status,create_time", "D3", 2, "2021-03-06 10:00:00");
        row("prot_disease", "sheep_id,status,create_time", "D4", 1, "2021-04-01 10:00:00");

        // type 0 lists every case: the one added plus the four seeded, 5 in all.
        assertEquals(5, post("/prot-disease/listPage", body("type", "0")).getJSONObject("data").getIntValue("total"));
        // type 2 with a partial sheep id finds the case added with status 2.
        JSONObject page = post("/prot-disease/listPage", body("type", "2", "sheepId", sheepId.substring(1))).getJSONObject("data");
        assertEquals(sheepId, page.getJSONArray("records").getJSONObject(0).getString("sheepId"));
        // The end date covers its whole day: D2 at 23:00 on 7 March is counted, so D1, D2 and D3
        // give 3.
        assertEquals(3, post("/prot-disease/listPage", body("type", "0", "startDate", "2021-03-05", "endDate", "2021-03-07"))
                .getJSONObject("data").getIntValue("total"));
        // A single-day range on 1 April with type 1 finds only D4.
        assertEquals(1, post("/prot-disease/listPage", body("type", "1", "startDate", "2021-04-01", "endDate", "2021-04-01"))
                .getJSONObject("data").getIntValue("total"));

        // timeType 4 with a March range groups cases by status: status 1 has D1 and D2, status 2
        // has D3, and each status name comes back as a string.
        JSONArray march = post("/prot-disease/diseaseAnalysis",
                body("timeType", "4", "startTime", "2021-03-01", "endTime", "2021-03-31")).getJSONArray("data");
        assertEquals(2, march.size());
        assertEquals(Map.of("name", "1", "count", 2), march.getJSONObject(0).getInnerMap());
        assertEquals(Map.of("name", "2", "count", 1), march.getJSONObject(1).getInnerMap());
        // without timeType: since Monday, which holds only the case added now
        JSONArray week = post("/prot-disease/diseaseAnalysis", body()).getJSONArray("data");
        assertEquals(List.of(Map.of("name", "2", "count", 1)), week.toJavaList(Map.class));
    }

    @Test
    void envDevicesWithUniqueCodes() throws Exception {
        String code = unique("D"), other = unique("D");
        // No deviceStatus is sent here; the listing below expects 0 for it.
        assertEquals("添加成功！", post("/prot-env-device/add", body("deviceCode", code, "unitId", 1)).getString("message"));
        post("/prot-env-device/add", body("deviceCode", other));
        // A second add with a code already in use answers 10001 and a failure message instead of
        // storing another device.
        JSONObject dup = postJson("/prot-env-device/add", body("deviceCode", code), token);
        assertEquals(List.of(10001, "添加失败，设备编码已存在！"), List.of(dup.getIntValue("code"), dup.getString("message")));

        JSONObject page = post("/prot-env-device/listPage", body("deviceCode", code.substring(1))).getJSONObject("data");
        assertEquals(1, page.getIntValue("total"));
        JSONObject device = page.getJSONArray("records").getJSONObject(0);
        assertEquals(0, device.getIntValue("deviceStatus"));
        int id = device.getIntValue("id");
        // The creation time is moved to a fixed past value so the edit below can be shown to leave
        // it alone.
        jdbc.update("UPDATE prot_env_device SET create_time='2020-05-05 10:00:00' WHERE id=?", id);
        // Editing to another device's code is refused just like a duplicate add.
        dup = postJson("/prot-env-device/edit", Map.of("id", id, "deviceCode", other), token);
        assertEquals(List.of(10001, "修改失败，设备编码已存在！"), List.of(dup.getIntValue("code"), dup.getString("message")));
        // Keeping the device's own code is accepted; only a code held by another device is
        // refused.
        post("/prot-env-device/edit", Map.of("id", id, "deviceCode", code, "unitName", "B"));
        assertEquals("B", jdbc.queryForObject("SELECT unit_name FROM prot_env_device WHERE id=?", String.class, id));
        assertEquals("2020-05-05 10:00:00", jdbc.queryForObject("SELECT create_time FROM prot_env_device WHERE id=?", String.class, id),
                "an edit keeps the creation time");
        removeAll("/prot-env-device");
    }

    @Test
    void inputsAndTheirAnalyses() throws Exception {
        // The added input, type 饲料 with number 5 and weight 50.25, is created now; addListEdit
        // sets and then changes its unitName.
        addListEdit("/prot-investment", "unitName", "unit_name", body("type", "饲料", "number", 5, "weight", 50.25));
        row("prot_investment", "type,number,weight,create_time", "饲料", 3, 10.5, "2021-02-10 08:00:00");
        row("prot_investment", "type,number,weight,create_time", "疫苗", 2, 1.25, "2021-02-28 23:00:00");
        row("prot_investment", "type,number,weight,create_time", "饲料", 1, 2.5, "2021-03-01 00:00:00");
        row("prot_investment", "type,number,weight,create_time", "饲料", 1, 2.5, "2020-12-31 23:00:00");

        // typeAnalysis for February 2021 sums number per type, as strings: 疫苗 2 and 饲料 3. The
        // 23:00 row on 28 February counts, while the row at midnight on 1 March does not.
        assertEquals(List.of(Map.of("name", "疫苗", "value", "2"), Map.of("name", "饲料", "value", "3")),
                post("/prot-investment/typeAnalysis", body("month", "2021-02")).getJSONArray("data").toJavaList(Map.class));
        // With no month, only the input added by addListEdit is summed, giving 5; every seeded
        // 2021 row is left out.
        assertEquals(List.of(Map.of("name", "饲料", "value", "5")),
                post("/prot-investment/typeAnalysis", body()).getJSONArray("data").toJavaList(Map.class));
        // investmentAnalysis sums weight per month of the year: February 10.5 + 1.25 = 11.75 and
        // March 2.5. The row of 31 December 2020 is in another year and is left out.
        assertEquals(List.of(Map.of("name", "2021-02", "value", "11.75"), Map.of("name", "2021-03", "value", "2.5")),
                post("/prot-investment/investmentAnalysis", body("year", "2021")).getJSONArray("data").toJavaList(Map.class));
        JSONArray thisYear = post("/prot-investment/investmentAnalysis", body()).getJSONArray("data");
        // With no year, the first month returned holds only the added input, weight 50.25.
        assertEquals("50.25", thisYear.getJSONObject(0).getString("value"));
        removeAll("/prot-investment");
    }

    @Test
    void outputAndItsAnalyses() throws Exception {
        addListEdit("/prot-production", "unitName", "unit_name", body("type", "送宰", "number", 4));
        row("prot_production", "type,number,create_time", "送宰", 3, "2021-06-10 08:00:00");
        row("prot_production", "type,number,create_time", "送宰", 2, "2021-06-30 23:00:00");
        row("prot_production", "type,number,create_time", "销售", 6, "2021-06-01 00:00:00");
        row("prot_production", "type,number,create_time", "销售", 1, "2021-07-01 00:00:00");

        // Unlike the input analysis, this one counts rows per type and answers produceName and
        // values keys. June has two 送宰 rows and one 销售 row; the 1 July row is outside.
        assertEquals(List.of(Map.of("produceName", "送宰", "values", "2"), Map.of("produceName", "销售", "values", "1")),
                post("/prot-production/typeAnalysis", body("month", "2021-06")).getJSONArray("data").toJavaList(Map.class));
        // analysis for 2021 sums number per type over the whole year: 送宰 3 + 2 = 5, 销售 6 + 1 = 7.
        assertEquals(List.of(Map.of("name", "送宰", "value", "5"), Map.of("name", "销售", "value", "7")),
                post("/prot-production/analysis", body("year", "2021")).getJSONArray("data").toJavaList(Map.class));
        // With no year, only the row added by addListEdit, number 4, is summed.
        assertEquals(List.of(Map.of("name", "送宰", "value", "4")),
                post("/prot-production/analysis", body()).getJSONArray("data").toJavaList(Map.class));
        removeAll("/prot-production");
    }

    @Test
    void vaccinationArchive() throws Exception {
        // Here the listed and edited key is batchNum, stored in batch_num, and createTime is sent
        // as a bare date.
        addListEdit("/prot-vaccination", "batchNum", "batch_num", body("createTime", "2026-05-01"));
        removeAll("/prot-vaccination");
    }

    @Test
    void transfersByBatchAndBySheep() throws Exception {
        String batch = unique("B"), one = unique("S");
        // s1 and s2 share the batch, while s3 stands alone under the sheep id held in one.
        int s1 = sheep(unique("S"), batch), s2 = sheep(unique("S"), batch), s3 = sheep(one, null);
        // A batch transfer moves every sheep of that batch, so both s1 and s2 must end in unit 7
        // named T7.
        assertEquals("新增成功！", post("/prot-transfer/add", body("batchNum", batch, "fromBuildId", 1, "toBuildId", 7,
                "toBuildName", "T7", "createTime", "2026-05-01")).getString("message"));
        assertEquals(2, count("prot_sheep_info", "id IN (?,?) AND unit_id=7 AND unit_name='T7'", s1, s2));
        // addOne finds its single sheep by sheep id, not by row id.
        post("/prot-transfer/addOne", body("sheepId", one, "toBuildId", 8, "toBuildName", "T8"));
        assertEquals(1, count("prot_sheep_info", "id=? AND unit_id=8 AND unit_name='T8'", s3));

        // transfer 0 lists batch transfers; number is the 2 sheep moved and createTime the date
        // sent with the add.
        JSONObject byBatch = post("/prot-transfer/listPage", body("transfer", "0", "batchNum", batch.substring(1)))
                .getJSONObject("data").getJSONArray("records").getJSONObject(0);
        assertEquals(List.of(2, "2026-05-01"), List.of(byBatch.getIntValue("number"), byBatch.getString("createTime")));
        // transfer 1 lists single-sheep transfers, here by the full sheep id, and each counts one
        // sheep.
        JSONObject page = post("/prot-transfer/listPage", body("transfer", "1", "sheepId", one)).getJSONObject("data");
        assertEquals(1, page.getIntValue("total"));
        assertEquals(1, page.getJSONArray("records").getJSONObject(0).getIntValue("number"));

        int id = byBatch.getIntValue("id");
        assertEquals(batch, post("/prot-transfer/listById", Map.of("id", id)).getJSONObject("data").getString("batchNum"));
        assertEquals("修改成功！", post("/prot-transfer/edit", Map.of("id", id, "remark", "r")).getString("message"));
        assertEquals("r", jdbc.queryForObject("SELECT remark FROM prot_transfer WHERE id=?", String.class, id));
        assertEquals("删除成功！", post("/prot-transfer/remove", Map.of("ids", String.valueOf(id))).getString("message"));
        // Two transfers were written; removing the batch one leaves only the addOne row.
        assertEquals(1, count("prot_transfer", "1=1"));
    }
}
