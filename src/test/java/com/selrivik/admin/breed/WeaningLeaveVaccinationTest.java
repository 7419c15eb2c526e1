/*
 * Drives the breeding routes through the base class's post helper and checks both the JSON replies
 * and the database rows each write touches, read back with jdbc. Each test makes its own sheep
 * under a unique id, so filters by that id and counts per test farm see only that test's rows.
 * Order within each test matters: later steps read ids and state left by earlier posts, such as
 * the listed record id that edit and remove then use.
 */
package com.selrivik.admin.breed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Records that change other rows: weaning moves the sheep, leaving and its withdrawal, vaccination plans. */
class WeaningLeaveVaccinationTest extends BreedApiTestBase {

    /**
     * queryForMap throws unless the query matches exactly one row, so each use is also a one-row
     * check. The map's keys are the column names from the select list.
     */
    private Map<String, Object> row(String sql, Object... args) {
        return jdbc.queryForMap(sql, args);
    }

    @Test
    void weaningMovesTheSheepOnceAndRecordsTheTransfer() throws Exception {
        String lamb = unique("L");
        // The fourth and fifth arguments are the sheep's current unit, which the transfer row
        // later reports as its origin (11 and the given name). The listed sex of 1 matches the
        // second argument.
        int sheepRow = sheep(lamb, 1, 2, 11, "产房");
        // transferId, transferName and transferType become the sheep's new unit_id, unit_name and
        // sheep_type (12, the given name, 3).
        JSONObject weaning = body("sheepId", lamb, "ablactationType", 1, "transferId", 12, "transferName", "断奶栏",
                "transferType", 3);
        post("/breed-ablactation/add", weaning);

        // Map.of holds Integer values, so this equality also requires these columns to come back
        // as Integer rather than Long.
        assertEquals(Map.of("unit_id", 12, "unit_name", "断奶栏", "sheep_type", 3),
                row("SELECT unit_id, unit_name, sheep_type FROM prot_sheep_info WHERE id=?", sheepRow));
        // Origin is the unit the sheep held before weaning, and destination is the weaning target.
        // transfer and number are both 1 for a single sheep, and farm_id ties the row to the test
        // farm.
        assertEquals(Map.of("from_build_id", 11, "from_build_name", "产房", "to_build_id", 12, "to_build_name", "断奶栏",
                "transfer", 1, "number", 1, "farm_id", farm),
                row("SELECT from_build_id, from_build_name, to_build_id, to_build_name, transfer, number, farm_id"
                        + " FROM prot_transfer WHERE sheep_id=?", lamb));
        // ablactationType is sent here as the string "1", though add sent the number 1; the filter
        // accepts the string.
        JSONObject page = post("/breed-ablactation/listPage", body("sheepId", lamb, "ablactationType", "1"))
                .getJSONObject("data");
        assertEquals(1, page.getIntValue("total"));
        JSONObject record = page.getJSONArray("records").getJSONObject(0);
        assertEquals(1, record.getIntValue("sex"));
        // Type 2 counts 0, which shows the type filter is applied; the edit below turns this into
        // 1.
        assertEquals(0, post("/breed-ablactation/listPage", body("ablactationType", "2")).getJSONObject("data")
                .getIntValue("total"));

        // A new target of 13 means a wrongly accepted second weaning would show up as unit 13 and
        // as a second transfer row.
        weaning.put("transferId", 13);
        // The raw reply is needed here, because its code and message are checked below.
        JSONObject again = postJson("/breed-ablactation/add", weaning, token);
        assertEquals(10001, again.getIntValue("code"));
        assertEquals("羊只已断奶，无需再次断奶！", again.getString("message"));
        // After the refusal the sheep is still in unit 12 and there is still only one transfer
        // row.
        assertEquals(12, jdbc.queryForObject("SELECT unit_id FROM prot_sheep_info WHERE id=?", Integer.class, sheepRow));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM prot_transfer WHERE sheep_id=?", Integer.class, lamb));

        int id = record.getIntValue("id");
        // Switching the type to 2 moves the record under the type-2 filter, which now counts 1.
        assertEquals(1, post("/breed-ablactation/edit", Map.of("id", id, "ablactationType", 2)).getIntValue("data"));
        assertEquals(1, post("/breed-ablactation/listPage", body("ablactationType", "2")).getJSONObject("data")
                .getIntValue("total"));
        // ids is a comma-joined string; here it holds a single id.
        post("/breed-ablactation/remove", Map.of("ids", String.valueOf(id)));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM breed_ablactation WHERE id=?", Integer.class, id));
    }

    @Test
    void leavingFreesTheEarTagAndWithdrawingUndoesIt() throws Exception {
        String sheepId = unique("S");
        // No unit is given (0 and null), because leaving does not move the sheep.
        int sheepRow = sheep(sheepId, 0, 1, 0, null);
        // The ear tag row uses the sheep id as its earmark and starts in use (1), so the leave can
        // be seen turning it to 0.
        jdbc.update("INSERT INTO sheep_earmark(earmark,is_use,farm_id) VALUES (?,1,?)", sheepId, farm);
        String isUse = "SELECT is_use FROM sheep_earmark WHERE earmark=?";
        String isLeave = "SELECT is_leave FROM prot_sheep_info WHERE id=?";

        // born 2020-01-01, leaves ten days later
        assertEquals(1, post("/breed-leave/add", body("sheepId", sheepId, "createTime", "2020-01-11")).getIntValue("data"));
        assertEquals(1, jdbc.queryForObject(isLeave, Integer.class, sheepRow));
        assertEquals(0, jdbc.queryForObject(isUse, Integer.class, sheepId));
        JSONObject page = post("/breed-leave/listPage", body("sheepId", sheepId)).getJSONObject("data");
        assertEquals(1, page.getIntValue("total"));
        JSONObject leave = page.getJSONArray("records").getJSONObject(0);
        // dayage is computed by the server, not sent: the ten-day gap gives 10.
        assertEquals(10, leave.getIntValue("dayage"));
        int id = leave.getIntValue("id");

        // With isWithdraw 0, edit only rewrites the record: dayage becomes 9 and the sheep stays
        // marked as left.
        assertEquals(1, post("/breed-leave/edit", Map.of("id", id, "isWithdraw", 0, "dayage", 9)).getIntValue("data"));
        assertEquals(9, jdbc.queryForObject("SELECT dayage FROM breed_leave WHERE id=?", Integer.class, id));
        assertEquals(1, jdbc.queryForObject(isLeave, Integer.class, sheepRow));

        // A withdrawal with isWithdraw 1 and the sheepId undoes the leave. is_leave returns to 0,
        // the ear tag goes back in use, and the leave record itself is deleted.
        post("/breed-leave/edit", Map.of("id", id, "sheepId", sheepId, "isWithdraw", 1));
        assertEquals(0, jdbc.queryForObject(isLeave, Integer.class, sheepRow));
        assertEquals(1, jdbc.queryForObject(isUse, Integer.class, sheepId));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM breed_leave WHERE id=?", Integer.class, id));

        // a sheep without an ear tag on file can leave too; remove takes the record away
        String untagged = unique("S");
        // No sheep_earmark row is inserted for this sheep.
        sheep(untagged, 1, 1, 0, null);
        post("/breed-leave/add", body("sheepId", untagged, "createTime", "2021-01-01"));
        // The first record of the unfiltered list is this sheep's leave record, because the
        // withdrawal above deleted the only other one for this farm.
        int second = post("/breed-leave/listPage", body()).getJSONObject("data").getJSONArray("records")
                .getJSONObject(0).getIntValue("id");
        post("/breed-leave/remove", Map.of("ids", String.valueOf(second)));
        // The per-farm count of 0 shows that remove deleted the row.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM breed_leave WHERE farm_id=?", Integer.class, farm));
    }

    @Test
    void vaccinationPlanWritesItsRecord() throws Exception {
        String sheepId = unique("S");
        String batch = unique("B");
        String medicine = unique("疫苗");
        sheep(sheepId, 0, 1, 0, null);
        // A single-sheep plan (isBatch 0) with number 5 and all the descriptive fields, which the
        // record check below reads back.
        post("/breed-vaccination-plan/add", body("isBatch", 0, "sheepId", sheepId, "number", 5, "medicine", medicine,
                "method", "注射", "performTime", "2023-05-06", "registerUser", "张三", "remark", "首免"));
        // A batch plan (isBatch 1) keyed by batchNum, sent with number 30.
        post("/breed-vaccination-plan/add", body("isBatch", 1, "batchNum", batch, "number", 30, "medicine", medicine,
                "performTime", "2023-05-07"));

        JSONArray batchPlans = post("/breed-vaccination-plan/listPage", body("isBatch", "1", "batchNum", batch))
                .getJSONObject("data").getJSONArray("records");
        assertEquals(1, batchPlans.size());
        // The listed batch plan reads number 1, not the 30 that was sent.
        assertEquals(1, batchPlans.getJSONObject(0).getIntValue("number"));
        assertEquals(1, post("/breed-vaccination-plan/listPage", body("sheepId", sheepId)).getJSONObject("data")
                .getIntValue("total"));
        // Without filters, both plans of this farm are counted.
        assertEquals(2, post("/breed-vaccination-plan/listPage", body()).getJSONObject("data").getIntValue("total"));

        // Each plan add also wrote a vaccination record. The single one keeps number 5 and takes
        // performTime as its createTime.
        JSONArray one = post("/breed-vaccination-record/listPage", body("isBatch", "0", "sheepId", sheepId))
                .getJSONObject("data").getJSONArray("records");
        assertEquals(1, one.size());
        JSONObject record = one.getJSONObject(0);
        assertEquals(5, record.getIntValue("number"));
        assertEquals("2023-05-06", record.getString("createTime"));
        // The four fields are joined with spaces so that one assertion checks them all.
        assertEquals("注射 张三 首免 " + medicine, record.getString("method") + " " + record.getString("registerUser")
                + " " + record.getString("remark") + " " + record.getString("medicine"));
        JSONArray ofBatch = post("/breed-vaccination-record/listPage", body("isBatch", "1", "batchNum", batch))
                .getJSONObject("data").getJSONArray("records");
        assertEquals(1, ofBatch.getJSONObject(0).getIntValue("number"));

        // listById answers a plain array for a sheep id, and an unknown id gives an empty array.
        JSONArray ofSheep = post("/breed-vaccination-record/listById", body("sheepId", sheepId)).getJSONArray("data");
        assertEquals(record.getIntValue("id"), ofSheep.getJSONObject(0).getIntValue("id"));
        assertEquals(0, post("/breed-vaccination-record/listById", body("sheepId", unique("S"))).getJSONArray("data").size());
        // The screen yields two rows, and the check relies on their order: index 1 must carry this
        // test's medicine with vaccinationCount 5.
        JSONArray screen = post("/breed-vaccination-record/listScreen", body()).getJSONArray("data");
        assertEquals(2, screen.size());
        assertEquals(medicine, screen.getJSONObject(1).getString("medicine"));
        assertEquals(5, screen.getJSONObject(1).getIntValue("vaccinationCount"));

        int plan = batchPlans.getJSONObject(0).getIntValue("id");
        // Edit changes only the remark of the batch plan. Removing that plan leaves the
        // single-sheep plan as the farm's one row.
        assertEquals(1, post("/breed-vaccination-plan/edit", Map.of("id", plan, "remark", "加强")).getIntValue("data"));
        assertEquals("加强", jdbc.queryForObject("SELECT remark FROM breed_vaccination_plan WHERE id=?", String.class, plan));
        post("/breed-vaccination-plan/remove", Map.of("ids", String.valueOf(plan)));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM breed_vaccination_plan WHERE farm_id=?", Integer.class, farm));
    }
}
