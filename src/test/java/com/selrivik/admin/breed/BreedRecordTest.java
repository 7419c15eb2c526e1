/*
 * Runs one add, listPage, edit and remove cycle over six breeding record endpoints, then checks
 * the history lookups and the tupping search that picks the ewe or ram side. addListEditRemove
 * checks a partial id search, paging, a single-row edit and a comma-list delete against the table,
 * and needs the farm to hold no other rows of that table, since it compares totals and counts by
 * farm_id. The vaccination test adds a batch record after the cycle has emptied the table, and the
 * tupping test seeds sheep rows through sheep() so their sex is on file.
 */
package com.selrivik.admin.breed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The plain breeding records: lambing, semen, estrus, pregnancy check, reaction, procedure, tupping. */
class BreedRecordTest extends BreedApiTestBase {

    /**
     * add, listPage (a part of the sheep id and the given filter), edit, remove, through the
     * controller at base, whose rows live in table.
     */
    private void addListEditRemove(String base, String table, JSONObject record, Object... filter) throws Exception {
        // The record under test gets a fresh sheep id; a second record with another id is added so
        // the filtered search must tell the two apart.
        String sheepId = unique("S");
        record.put("sheepId", sheepId);
        assertEquals(1, post(base + "/add", record).getIntValue("data"));
        post(base + "/add", body("sheepId", unique("X")));

        // substring(1) drops the first character, so the search must match inside the id; exactly
        // one of the two records may come back, and the message shows the page on failure.
        JSONObject page = post(base + "/listPage", body(filter).fluentPut("sheepId", sheepId.substring(1)))
                .getJSONObject("data");
        assertEquals(1, page.getIntValue("total"), base + " " + page);
        int id = page.getJSONArray("records").getJSONObject(0).getIntValue("id");
        // Page size 1 shows the paging: total counts both rows of the farm while records holds
        // one.
        JSONObject all = post(base + "/listPage", body("pageNum", "1", "pageSize", "1")).getJSONObject("data");
        assertEquals(2, all.getIntValue("total"));
        assertEquals(1, all.getJSONArray("records").size());

        String moved = unique("S");
        assertEquals(1, post(base + "/edit", Map.of("id", id, "sheepId", moved)).getIntValue("data"));
        assertEquals(moved, jdbc.queryForObject("SELECT sheep_id FROM " + table + " WHERE id=?", String.class, id));

        // The list prints like "[12, 13]"; cutting the brackets and spaces gives "12,13", the
        // comma list that remove takes.
        String ids = jdbc.queryForList("SELECT id FROM " + table + " WHERE farm_id=?", String.class, farm).toString();
        post(base + "/remove", Map.of("ids", ids.substring(1, ids.length() - 1).replace(" ", "")));
        // Every row of the farm must be gone after the one remove call.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE farm_id=?", Integer.class, farm));
    }

    @Test
    void lambingRecords() throws Exception {
        // Each test passes only the fields its record needs; the cycle adds the sheep id.
        addListEditRemove("/breed-childbirth", "breed_childbirth", body("birthNumber", 2, "avgWeight", 3.5));
    }

    @Test
    void semenCollectionRecords() throws Exception {
        addListEditRemove("/breed-collect-semen", "breed_collect_semen", body("createTime", "2023-04-01"));
    }

    @Test
    void estrusRecords() throws Exception {
        addListEditRemove("/breed-estrus", "breed_estrus", body("createTime", "2023-04-01"));
    }

    @Test
    void pregnancyCheckRecords() throws Exception {
        addListEditRemove("/breed-gestation", "breed_gestation", body("createTime", "2023-04-01"));
    }

    @Test
    void reactionRecords() throws Exception {
        addListEditRemove("/breed-reaction", "breed_reaction", body("createTime", "2023-04-01"));
    }

    @Test
    void vaccinationProcedureRecords() throws Exception {
        // isBatch "0" joins the sheep-id part in the listPage filter.
        addListEditRemove("/breed-vaccination-procedure", "breed_vaccination_procedure",
                body("isBatch", 0, "vaccinationName", "口蹄疫", "vaccinationDosage", 2.0), "isBatch", "0");
        // After the cycle has emptied the table, a batch record is found by part of its batch
        // number with the "B" dropped, and is not counted under isBatch 0.
        post("/breed-vaccination-procedure/add", body("isBatch", 1, "batchNum", "B" + farm));
        JSONObject byBatch = post("/breed-vaccination-procedure/listPage", body("isBatch", "1", "batchNum", "" + farm))
                .getJSONObject("data");
        assertEquals(1, byBatch.getIntValue("total"));
        assertEquals(0, post("/breed-vaccination-procedure/listPage", body("isBatch", "0")).getJSONObject("data")
                .getIntValue("total"));
    }

    @Test
    void historyOfOneSheepIsItsOwnNewestFirst() throws Exception {
        String ewe = unique("S");
        post("/breed-childbirth/add", body("sheepId", ewe, "createTime", "2021-03-01", "birthNumber", 1));
        post("/breed-childbirth/add", body("sheepId", ewe, "createTime", "2022-03-01", "birthNumber", 2));
        // ewe + "0" contains ewe, and the last record carries the next farm's id, so neither may
        // be counted: the lookup needs the exact id on this farm.
        post("/breed-childbirth/add", body("sheepId", ewe + "0", "birthNumber", 3));
        post("/breed-childbirth/add", Map.of("farmId", farm + 1, "sheepId", ewe, "birthNumber", 4));
        assertEquals(2, post("/breed-childbirth/listById", body("sheepId", ewe)).getJSONArray("data").size());
        // birthDetail lists newest first: the later record comes first and the earlier one, with
        // birthNumber 1, second.
        JSONArray births = post("/breed-childbirth/birthDetail", body("sheepId", ewe)).getJSONArray("data");
        assertEquals(2, births.size());
        assertEquals("2022-03-01", births.getJSONObject(0).getString("createTime"));
        assertEquals(1, births.getJSONObject(1).getIntValue("birthNumber"));

        post("/breed-estrus/add", body("sheepId", ewe, "createTime", "2022-01-01"));
        post("/breed-estrus/add", body("sheepId", ewe + "0"));
        // Estrus history keeps the same exact-id match, so ewe + "0" is left out.
        JSONArray estrus = post("/breed-estrus/listById", body("sheepId", ewe)).getJSONArray("data");
        assertEquals(1, estrus.size());
        assertEquals("2022-01-01", estrus.getJSONObject(0).getString("createTime"));
    }

    @Test
    void tuppingIsFoundUnderTheEweOrTheRamByTheSheepsSex() throws Exception {
        String ewe = unique("E");
        String ram = unique("R");
        String unknown = unique("U");
        sheep(ewe, 0, 1, 0, null);
        sheep(ram, 1, 1, 0, null);
        // ewe has sex 0 and ram sex 1, both on file; unknown has no sheep row.
        assertEquals(1, post("/breed-tupping/add", body("maleCode", ram, "femaleCode", ewe, "tuppingMethod", "本交"))
                .getIntValue("data"));
        // the same codes on the other side must not be matched
        post("/breed-tupping/add", body("maleCode", ewe, "femaleCode", ram));
        post("/breed-tupping/add", body("maleCode", unknown, "femaleCode", unknown + "F"));

        // A ewe is searched on femaleCode, so only the first record matches, with the ram as male.
        JSONArray ofEwe = post("/breed-tupping/listPage", body("sheepId", ewe)).getJSONObject("data").getJSONArray("records");
        assertEquals(1, ofEwe.size());
        assertEquals(ram, ofEwe.getJSONObject(0).getString("maleCode"));
        int id = ofEwe.getJSONObject(0).getIntValue("id");
        // A ram is searched on maleCode and finds the same single record.
        JSONArray ofRam = post("/breed-tupping/listPage", body("sheepId", ram)).getJSONObject("data").getJSONArray("records");
        assertEquals(id, ofRam.getJSONObject(0).getIntValue("id"));
        assertEquals(1, ofRam.size());
        // a sheep not on file is looked up as a ram
        assertEquals(1, post("/breed-tupping/listPage", body("sheepId", unknown)).getJSONObject("data").getIntValue("total"));
        // With no sheepId every tupping record of the farm counts.
        assertEquals(3, post("/breed-tupping/listPage", body()).getJSONObject("data").getIntValue("total"));

        JSONArray historyOfEwe = post("/breed-tupping/listById", body("sheepId", ewe)).getJSONArray("data");
        assertEquals(1, historyOfEwe.size());
        assertEquals(id, historyOfEwe.getJSONObject(0).getIntValue("id"));
        assertEquals(id, post("/breed-tupping/listById", body("sheepId", ram)).getJSONArray("data").getJSONObject(0)
                .getIntValue("id"));
        // listById finds nothing for the sheep without a row, unlike listPage.
        assertEquals(0, post("/breed-tupping/listById", body("sheepId", unknown)).getJSONArray("data").size());

        assertEquals(1, post("/breed-tupping/edit", Map.of("id", id, "tuppingResult", "已孕")).getIntValue("data"));
        assertEquals("已孕", jdbc.queryForObject("SELECT tupping_result FROM breed_tupping WHERE id=?", String.class, id));
        post("/breed-tupping/remove", Map.of("ids", String.valueOf(id)));
        // Removing one of the three records leaves two.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM breed_tupping WHERE farm_id=?", Integer.class, farm));
    }
}
