/*
 * Checks the sheep record endpoints against prot_sheep_info and sheep_earmark: add and remove flip
 * the ear tag's is_use flag, sheep ids may not repeat across farms, and listPage, list,
 * sheepDetail, stockCount and pedigree read back rows made either through the endpoints or
 * straight in the table. The day-age test calls the service's updateDayAge directly, then looks in
 * the scheduler's task holder for a cron task bound to that method.
 */
package com.selrivik.admin.breed;

import com.alibaba.fastjson.JSONObject;
import com.selrivik.admin.service.IProtSheepInfoService;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.config.CronTask;
import org.springframework.scheduling.config.ScheduledTaskHolder;
import org.springframework.scheduling.support.ScheduledMethodRunnable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Sheep records (羊只档案) with their ear-tag registry rows, herd counts and pedigree. */
class SheepInfoTest extends BreedApiTestBase {

    /**
     * Lets updateDayAge run at once instead of on its schedule.
     */
    @Autowired
    private IProtSheepInfoService sheepInfoService;
    /**
     * Holds the tasks Spring registered for scheduling, searched for the day-age cron task.
     */
    @Autowired
    private ScheduledTaskHolder tasks;

    /**
     * Reads one tag's is_use flag; the tag must be registered exactly once.
     */
    private Integer isUse(String earmark) {
        return jdbc.queryForObject("SELECT is_use FROM sheep_earmark WHERE earmark=?", Integer.class, earmark);
    }

    private int rowId(String sheepId) {
        return jdbc.queryForObject("SELECT id FROM prot_sheep_info WHERE sheep_id=?", Integer.class, sheepId);
    }

    @Test
    void sheepRecordKeepsItsEarTagInUse() throws Exception {
        String sheepId = unique("S");
        String other = unique("S");
        // The tag starts unused; adding a sheep with the same id must set is_use to 1.
        jdbc.update("INSERT INTO sheep_earmark(earmark,is_use,farm_id) VALUES (?,0,?)", sheepId, farm);
        JSONObject sheep = body("sheepId", sheepId, "birthTime", "2020-01-01", "sex", 0, "sheepType", 1, "isBatch", 0,
                "isLeave", 0);
        assertEquals("添加成功", post("/prot-sheep-info/add", sheep).getString("message"));
        post("/prot-sheep-info/add", body("sheepId", other, "birthTime", "2021-01-01", "sex", 1, "sheepType", 0,
                "isBatch", 1, "isLeave", 0));
        assertEquals(1, isUse(sheepId));
        // sheep_day counts the days from the birth day to today in Asia/Shanghai; either that
        // count or one less is accepted, and the message shows both.
        long days = ChronoUnit.DAYS.between(LocalDate.of(2020, 1, 1), LocalDate.now(ZoneId.of("Asia/Shanghai")));
        int sheepDay = jdbc.queryForObject("SELECT sheep_day FROM prot_sheep_info WHERE sheep_id=?", Integer.class, sheepId);
        assertTrue(sheepDay == days || sheepDay == days - 1, sheepDay + " / " + days);

        // The same record sent with the next farm's id is refused with code 10001, so sheep ids
        // may not repeat across farms.
        sheep.put("farmId", farm + 1);
        JSONObject twice = postJson("/prot-sheep-info/add", sheep, token);
        assertEquals(10001, twice.getIntValue("code"));
        assertEquals("添加失败，羊只档案已存在", twice.getString("message"));

        // A partial id with sheepType 1 and isBatch 0 finds the sheep; the full id with isBatch 1
        // does not.
        JSONObject page = post("/prot-sheep-info/listPage", body("sheepId", sheepId.substring(1), "sheepType", "1",
                "isBatch", "0")).getJSONObject("data");
        assertEquals(1, page.getIntValue("total"));
        assertEquals(sheepId, page.getJSONArray("records").getJSONObject(0).getString("sheepId"));
        assertEquals(0, post("/prot-sheep-info/listPage", body("sheepId", sheepId, "isBatch", "1"))
                .getJSONObject("data").getIntValue("total"));
        // No filter counts both sheep, and with only pageNum given the page size is 20.
        assertEquals(2, post("/prot-sheep-info/listPage", body()).getJSONObject("data").getIntValue("total"));
        assertEquals(20, post("/prot-sheep-info/listPage", body("pageNum", "1")).getJSONObject("data").getIntValue("size"));
        // list filters by sex and leave status without paging; only other has sex 1.
        assertEquals(other, post("/prot-sheep-info/list", body("sex", "1", "isLeave", "0")).getJSONArray("data")
                .getJSONObject(0).getString("sheepId"));
        assertEquals(1, post("/prot-sheep-info/list", body("sheepType", "1")).getJSONArray("data").size());

        // Giving other the first sheep's id is refused with 10001, while re-sending a sheep's own
        // id with a new unitName passes.
        JSONObject clash = postJson("/prot-sheep-info/edit", Map.of("id", rowId(other), "sheepId", sheepId), token);
        assertEquals(10001, clash.getIntValue("code"));
        assertEquals("修改失败，羊只档案已存在", clash.getString("message"));
        JSONObject edited = post("/prot-sheep-info/edit", Map.of("id", rowId(sheepId), "sheepId", sheepId, "unitName", "一栋"));
        assertEquals("修改成功！", edited.getString("message"));
        assertEquals("一栋", jdbc.queryForObject("SELECT unit_name FROM prot_sheep_info WHERE sheep_id=?", String.class, sheepId));

        // Removing both by a comma list of row ids frees the ear tag again, with is_use back to 0.
        assertEquals("删除成功！", post("/prot-sheep-info/remove", Map.of("ids", rowId(sheepId) + "," + rowId(other)))
                .getString("message"));
        assertEquals(0, isUse(sheepId));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM prot_sheep_info WHERE farm_id=?", Integer.class, farm));
    }

    @Test
    void herdIsCountedByAgeAndByKind() throws Exception {
        // On an empty farm the day counts arrive as the string "0", while the filled herd below
        // compares equal to Integer counts.
        JSONObject none = post("/prot-sheep-info/sheepDetail", body()).getJSONObject("data");
        assertEquals("0", none.get("day1"));
        assertEquals(0, post("/prot-sheep-info/stockCount", body()).getJSONObject("data").getIntValue("count"));

        // {sheep_day, sex, sheep_type, is_leave}
        int[][] herd = {{60, 0, 1, 0}, {61, 0, 1, 0}, {180, 1, 1, 0}, {181, 0, 0, 0}, {360, 1, 0, 0}, {361, 1, 2, 0},
                {10, 0, 1, 1}};
        // Worked counts for sheepDetail: in-stock ages 60 fall in day1, 61 and 180 in day2, 181
        // and 360 in day3, 361 in day4; the left sheep aged 10 is not counted, else day1 would be
        // 2.
        for (int[] s : herd) {
            jdbc.update("INSERT INTO prot_sheep_info(sheep_id,sheep_day,sex,sheep_type,is_leave,farm_id) VALUES (?,?,?,?,?,?)",
                    unique("S"), s[0], s[1], s[2], s[3], farm);
        }
        assertEquals(Map.of("day1", 1, "day2", 2, "day3", 2, "day4", 1),
                post("/prot-sheep-info/sheepDetail", body()).getJSONObject("data"));
        // count covers the six in-stock rows, and isLeaveCount the one left row.
        assertEquals(Map.of("count", 6, "femaleCount", 2, "maleCount", 1, "goodsCount", 2, "isLeaveCount", 1),
                post("/prot-sheep-info/stockCount", body()).getJSONObject("data"));
    }

    @Test
    void aSheepAddedWithoutLeaveStatusIsInStock() throws Exception {
        // No isLeave is sent, yet the sheep counts as in stock.
        post("/prot-sheep-info/add", body("sheepId", unique("S"), "birthTime", "2020-01-01", "sex", 0, "sheepType", 1));
        assertEquals(1, post("/prot-sheep-info/stockCount", body()).getJSONObject("data").getIntValue("count"));
    }

    @Test
    void dayAgesAreWorkedOutFromTheBirthDayEachDay() throws Exception {
        // A birth 200 days back with sheep_day 0 lands in day3 (181 to 360) only after
        // updateDayAge has worked out its age.
        LocalDate birth = LocalDate.now(ZoneId.of("Asia/Shanghai")).minusDays(200);
        jdbc.update("INSERT INTO prot_sheep_info(sheep_id,sheep_day,birth_time,is_leave,farm_id) VALUES (?,0,?,0,?)",
                unique("S"), birth + " 00:00:00", farm);
        sheepInfoService.updateDayAge();
        JSONObject ages = post("/prot-sheep-info/sheepDetail", body()).getJSONObject("data");
        assertEquals(Map.of("day1", 0, "day2", 0, "day3", 1, "day4", 0), ages);
        // The same method must also be registered as a cron task.
        assertTrue(tasks.getScheduledTasks().stream().anyMatch(t -> t.getTask() instanceof CronTask cron
                && cron.getRunnable() instanceof ScheduledMethodRunnable run && run.getMethod().getName().equals("updateDayAge")));
    }

    @Test
    void pedigreeFollowsTheMotherAndFatherLines() throws Exception {
        String grandma = unique("G");
        String mother = unique("M");
        String grandpa = unique("G");
        String father = unique("F");
        String lamb = unique("L");
        // Three generations: grandma is the mother's mother and grandpa the father's father; only
        // the father has a unit, to show that parent nodes carry their own record fields.
        sheep(grandma, 0, 1, 0, null);
        sheep(grandpa, 1, 1, 0, null);
        sheep(mother, 0, 1, 0, null);
        sheep(father, 1, 1, 5, "公羊舍");
        sheep(lamb, 1, 2, 0, null);
        jdbc.update("UPDATE prot_sheep_info SET sheep_mother=? WHERE sheep_id=?", grandma, mother);
        jdbc.update("UPDATE prot_sheep_info SET sheep_father=? WHERE sheep_id=?", grandpa, father);
        jdbc.update("UPDATE prot_sheep_info SET sheep_mother=?, sheep_father=? WHERE sheep_id=?", mother, father, lamb);

        // Each parent is nested as motherSheep or fatherSheep, down to the grandparents.
        JSONObject tree = post("/prot-sheep-info/pedigree", body("sheepId", lamb)).getJSONObject("data");
        assertEquals(lamb, tree.getString("sheepId"));
        assertEquals(grandma, tree.getJSONObject("motherSheep").getJSONObject("motherSheep").getString("sheepId"));
        JSONObject dad = tree.getJSONObject("fatherSheep");
        assertEquals("公羊舍", dad.getString("unitName"));
        assertEquals(grandpa, dad.getJSONObject("fatherSheep").getString("sheepId"));

        // parents recorded by id but without a record of their own are left out
        jdbc.update("UPDATE prot_sheep_info SET sheep_mother=? WHERE sheep_id=?", unique("gone"), lamb);
        // Pointing to ids with no row drops the lamb's mother and the father's father, while the
        // father stays.
        jdbc.update("UPDATE prot_sheep_info SET sheep_father=? WHERE sheep_id=?", unique("gone"), father);
        JSONObject partial = post("/prot-sheep-info/pedigree", body("sheepId", lamb)).getJSONObject("data");
        assertNull(partial.get("motherSheep"));
        assertEquals(father, partial.getJSONObject("fatherSheep").getString("sheepId"));
        assertNull(partial.getJSONObject("fatherSheep").get("fatherSheep"));

        // Once the lamb has left, the pedigree answer carries no sheepId.
        jdbc.update("UPDATE prot_sheep_info SET is_leave=1 WHERE sheep_id=?", lamb);
        assertNull(post("/prot-sheep-info/pedigree", body("sheepId", lamb)).getJSONObject("data").getString("sheepId"));
    }
}
