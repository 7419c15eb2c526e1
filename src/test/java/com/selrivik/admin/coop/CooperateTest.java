/*
 * Exercises the cooperative routes of one test farm: add, list, edit and remove for each record
 * kind, then the chart and summary routes that group those rows by name, month or kind for a
 * chosen year. When no year is sent, those routes use the current one. Dates are built from
 * Year.now, so the current-year cases hold whenever the tests run, while rows from earlier years
 * show the year filter at work. chartRow and idOf search a result array by field value, so chart
 * checks do not depend on row order.
 */
package com.selrivik.admin.coop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selrivik.admin.FarmTestBase;

import java.time.Year;
import java.time.ZoneId;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The cooperative records (employees, processing, manure collection, income) and their charts. */
class CooperateTest extends FarmTestBase {

    /**
     * Linear search that returns the id of the first row whose field equals value. If none matches
     * it fails the test and prints the whole array, instead of returning a sentinel.
     */
    private int idOf(JSONArray rows, String field, String value) {
        for (int i = 0; i < rows.size(); i++) {
            if (value.equals(rows.getJSONObject(i).getString(field))) {
                return rows.getJSONObject(i).getIntValue("id");
            }
        }
        throw new AssertionError(value + " not in " + rows);
    }

    /** The chart row of one name, or null. */
    private JSONObject chartRow(JSONArray rows, String name) {
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(rows.getJSONObject(i).getString("name"))) {
                return rows.getJSONObject(i);
            }
        }
        // Returning null lets callers assert that a name is absent from a chart, as the check on
        // the earlier year does.
        return null;
    }

    @Test
    void employeesAreKeptAndCountedByNatureOfTheYearAsked() throws Exception {
        String nature = unique("临时工");
        JSONObject created = post("/cooperate-employee/add",
                body("nature", nature, "createTime", "2001-01-01 00:00:00"));
        assertEquals(1, created.getIntValue("data"));
        // The second employee shares the nature but sends no time, so both count under one chart
        // name.
        post("/cooperate-employee/add", body("nature", nature));

        JSONArray detail = post("/cooperate-employee/listDetail", body()).getJSONArray("data");
        assertEquals(2, detail.size());
        // the creation time is the server's, not the one sent
        assertTrue(detail.getJSONObject(0).getString("createTime").startsWith(String.valueOf(Year.now().getValue())));

        // pageSize 1 returns one record while total still counts both; with no paging fields all
        // records come back.
        JSONObject page = post("/cooperate-employee/listPage", body("pageNum", "1", "pageSize", "1")).getJSONObject("data");
        assertEquals(2, page.getIntValue("total"));
        assertEquals(1, page.getJSONArray("records").size());
        assertEquals(2, post("/cooperate-employee/listPage", body()).getJSONObject("data").getJSONArray("records").size());

        JSONArray screen = post("/cooperate-employee/listScreen", body()).getJSONArray("data");
        // value 2 counts both employees of this nature in the current year.
        assertEquals(2, chartRow(screen, nature).getIntValue("value"));

        // edit keeps the time sent: one employee moves to 2020
        int id = detail.getJSONObject(0).getIntValue("id");
        assertEquals(1, post("/cooperate-employee/edit", body("id", id, "nature", nature,
                "createTime", "2020-12-31 23:00:00")).getIntValue("data"));
        // After the edit, the current year counts 1. The edited year holds exactly one chart row,
        // and the following year is empty, so an hour before a year ends still counts in that
        // year.
        assertEquals(1, chartRow(post("/cooperate-employee/listScreen", body()).getJSONArray("data"), nature).getIntValue("value"));
        JSONArray y2020 = post("/cooperate-employee/listScreen", body("year", "2020")).getJSONArray("data");
        assertEquals(1, y2020.size());
        assertEquals(1, chartRow(y2020, nature).getIntValue("value"));
        assertTrue(post("/cooperate-employee/listScreen", body("year", "2021")).getJSONArray("data").isEmpty());

        // A trailing comma in ids is accepted, and both employees are removed.
        post("/cooperate-employee/remove", body("ids", detail.getJSONObject(0).getString("id") + ","
                + detail.getJSONObject(1).getString("id") + ","));
        assertTrue(post("/cooperate-employee/listDetail", body()).getJSONArray("data").isEmpty());
    }

    @Test
    void processingIsKeptAndCountedByCategoryOfTheYearAsked() throws Exception {
        // Processing and manure collection share one route shape, so one helper runs the same
        // checks with the base path and the name of the time field.
        recordsByCategory("/cooperate-machining", "machiningTime");
    }

    @Test
    void manureCollectionIsKeptAndCountedByCategoryOfTheYearAsked() throws Exception {
        recordsByCategory("/cooperate-recovery", "recoveryTime");
    }

    private void recordsByCategory(String base, String timeField) throws Exception {
        String thisYear = Year.now().getValue() + "-01-10 08:00:00";
        String a = unique("玉米");
        String b = unique("秸秆");
        assertEquals(1, post(base + "/add", body("category", a, timeField, thisYear)).getIntValue("data"));
        post(base + "/add", body("category", a, timeField, thisYear));
        // Category b is dated in an earlier year, so the default chart leaves it out.
        post(base + "/add", body("category", b, timeField, "2019-06-01 08:00:00"));

        JSONArray rows = post(base + "/listPage", body()).getJSONObject("data").getJSONArray("records");
        assertEquals(3, rows.size());
        JSONArray screen = post(base + "/listScreen", body()).getJSONArray("data");
        // The default year shows only category a, with value 2.
        assertEquals(1, screen.size());
        assertEquals(2, chartRow(screen, a).getIntValue("value"));
        JSONArray y2019 = post(base + "/listScreen", body("year", "2019")).getJSONArray("data");
        assertEquals(1, chartRow(y2019, b).getIntValue("value"));
        assertNull(chartRow(y2019, a));

        int id = idOf(rows, "category", b);
        // Moving b's row to category a in the current year raises a's count to 3.
        assertEquals(1, post(base + "/edit", body("id", id, "category", a, timeField, thisYear)).getIntValue("data"));
        assertEquals(3, chartRow(post(base + "/listScreen", body()).getJSONArray("data"), a).getIntValue("value"));

        post(base + "/remove", body("ids", String.valueOf(id)));
        assertEquals(2, post(base + "/listPage", body()).getJSONObject("data").getIntValue("total"));
    }

    @Test
    void incomeIsTotalledComparedWithLastYearAndSplitByMonthAndKind() throws Exception {
        int y = Year.now().getValue();
        // Four current-year rows: project 0 with 100, 300 and 999, and project 1 with 200.5.
        post("/cooperate-profit/add", body("project", 0, "profitMoney", "100", "profitTime", y + "-01-10 08:00:00"));
        post("/cooperate-profit/add", body("project", 1, "profitMoney", "200.5", "profitTime", y + "-02-10 08:00:00"));
        post("/cooperate-profit/add", body("project", 0, "profitMoney", "300", "profitTime", y + "-02-20 08:00:00"));
        post("/cooperate-profit/add", body("project", 0, "profitMoney", "999", "profitTime", y + "-03-01 08:00:00"));

        JSONArray detail = post("/cooperate-profit/listDetail", body()).getJSONArray("data");
        assertEquals(4, detail.size());
        // The first detail row is the 999 one, which the edit below moves.
        assertEquals("999", detail.getJSONObject(0).getString("profitMoney"));
        assertEquals(4, post("/cooperate-profit/listPage", body()).getJSONObject("data").getIntValue("total"));

        // one row moves to last year
        int moved = detail.getJSONObject(0).getIntValue("id");
        // The moved row becomes 500 in the previous year; it is the base that rank compares
        // against.
        assertEquals(1, post("/cooperate-profit/edit", body("id", moved, "profitMoney", "500",
                "profitTime", (y - 1) + "-06-01 08:00:00")).getIntValue("data"));

        JSONObject count = post("/cooperate-profit/moneyCount", body()).getJSONObject("data");
        // The current year's total is 100 + 200.5 + 300 = 600.5 over 3 rows.
        assertEquals(600.5, count.getDoubleValue("moneyCount"), 1e-9);
        assertEquals(3, count.getIntValue("number"));

        JSONObject screen = post("/cooperate-profit/listScreen", body()).getJSONObject("data");
        assertEquals(600.5, screen.getDoubleValue("yearCount"), 1e-9);
        // peopleCount is the total per row to two places: 600.5 / 3 = 200.1666… shows as "200.17".
        assertEquals("200.17", screen.getString("peopleCount"));
        assertEquals(3, screen.getIntValue("number"));
        // rank is the percentage change against the previous year: (600.5 − 500) / 500 × 100 =
        // 20.1, shown as "20.10".
        assertEquals("20.10", screen.getString("rank"));

        JSONArray months = post("/cooperate-profit/listCollective", body()).getJSONArray("data");
        // Only January and February remain, because the March row moved away. February sums 200.5
        // + 300 = 500.5.
        assertEquals(2, months.size());
        assertEquals(y + "-01", months.getJSONObject(0).getString("month"));
        assertEquals(100.0, months.getJSONObject(0).getDoubleValue("money"), 1e-9);
        assertEquals(y + "-02", months.getJSONObject(1).getString("month"));
        assertEquals(500.5, months.getJSONObject(1).getDoubleValue("money"), 1e-9);

        JSONObject type = post("/cooperate-profit/listType", body()).getJSONObject("data");
        // listType is not limited to the current year: count is 4 and includes the moved row.
        // Project 0 has 3 rows under its label and project 1 has 1.
        assertEquals(4, type.getIntValue("count"));
        assertEquals(3, chartRow(type.getJSONArray("list"), "务工").getIntValue("value"));
        assertEquals(1, chartRow(type.getJSONArray("list"), "有机肥").getIntValue("value"));

        // without last year's income the change is a fixed 100.00
        post("/cooperate-profit/remove", body("ids", String.valueOf(moved)));
        assertEquals("100.00", post("/cooperate-profit/listScreen", body()).getJSONObject("data").getString("rank"));
    }

    @Test
    void theYearStartsAtMidnightInGmt8() throws Exception {
        // The year is taken in Asia/Shanghai, and a row at 03:00 on the first day of that year is
        // expected in the total.
        int y = Year.now(ZoneId.of("Asia/Shanghai")).getValue();
        post("/cooperate-profit/add", body("project", 0, "profitMoney", "70", "profitTime", y + "-01-01 03:00:00"));
        assertEquals(70, post("/cooperate-profit/moneyCount", body()).getJSONObject("data").getDoubleValue("moneyCount"), 1e-9);
    }

    @Test
    void aFarmWithoutIncomeThisYearHasAnEmptySummaryAndNoTotal() throws Exception {
        post("/cooperate-profit/add", body("project", 0, "profitMoney", "50", "profitTime", "2018-05-05 08:00:00"));
        // With only earlier-year income, listScreen answers an empty object. moneyCount is null
        // rather than 0, number is 0, and no months are listed.
        assertTrue(post("/cooperate-profit/listScreen", body()).getJSONObject("data").isEmpty());
        JSONObject count = post("/cooperate-profit/moneyCount", body()).getJSONObject("data");
        assertEquals(0, count.getIntValue("number"));
        assertNull(count.get("moneyCount"));
        assertTrue(post("/cooperate-profit/listCollective", body()).getJSONArray("data").isEmpty());
    }

    @Test
    void cooperativeRecordsNeedAToken() throws Exception {
        // Without a token the reply code is 10009.
        assertEquals(10009, postJson("/cooperate-profit/listDetail", body(), null).getIntValue("code"));
    }
}
