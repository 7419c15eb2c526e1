/*
 * Integration tests for the /accountMultilevel endpoints. Each test makes a fresh account with its
 * own token, acts as that account and checks sys_account_multilevel and the three group link
 * tables through JDBC. They cover adding under the caller, whole-id subtree matching, linking and
 * clearing groups, refusing accounts outside the caller's subtree, the first-farm default, one
 * camera per account and farm, and password change.
 */
package com.selrivik.admin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/** /accountMultilevel: sub-accounts under the caller, their group links, status, farm, camera, password. */
class AccountMultilevelJobsTest extends JobTestSupport {

    /**
     * queryForMap needs exactly one row per account name, which the unique() names provide.
     */
    private Map<String, Object> row(String account) {
        return jdbc.queryForMap("SELECT * FROM sys_account_multilevel WHERE account=?", account);
    }

    /**
     * Rows are sorted so list comparisons do not depend on insert order.
     */
    private List<Integer> groups(String table, int accountId) {
        return jdbc.queryForList("SELECT group_id FROM " + table + " WHERE account_id=? ORDER BY group_id", Integer.class, accountId);
    }

    /**
     * Returns the record in data.records with the given id, or null when it is absent.
     */
    private static JSONObject record(JSONObject answer, int id) {
        JSONArray records = answer.getJSONObject("data").getJSONArray("records");
        return records.stream().map(o -> (JSONObject) o).filter(r -> r.getInteger("id") == id).findFirst().orElse(null);
    }

    @Test
    void addUnderCallerListAndListSubordinateWithGroups() throws Exception {
        // The child's expected pids of '0,1,<parentId>' means the parent's own pids are '0,1',
        // because add appends the parent id to the parent's pids.
        Sub parent = sub("1");
        String child = unique("child");
        assertEquals(10000, postJson("/accountMultilevel/add", Map.of("account", child, "password", "p", "userName", child, "accountStatus", 1),
                parent.token()).getInteger("code"));
        Map<String, Object> saved = row(child);
        assertEquals(parent.id(), saved.get("pid"));
        assertEquals("0,1," + parent.id(), saved.get("pids"));
        // Reusing the same account name is refused with 10001.
        assertEquals(10001, postJson("/accountMultilevel/add", Map.of("account", child), parent.token()).getInteger("code"));
        int childId = (Integer) saved.get("id");

        JSONObject list = postJson("/accountMultilevel/list", Map.of("pageNum", 1, "pageSize", 50), parent.token());
        assertTrue(record(list, parent.id()) != null && record(list, childId) != null);

        // The test links two PC groups, one app group and one screen group, then reads them back
        // both from the tables and from listSubordinate's Vo.
        postJson("/accountMultilevel/updateApp", Map.of("id", childId, "phone", "555",
                "pcGroupId", List.of(7001, 7002), "appGroupId", List.of(7003), "screenGroupId", List.of(7004)), parent.token());
        assertEquals("555", row(child).get("phone"));
        assertEquals(List.of(7001, 7002), groups("account_group", childId));
        assertEquals(List.of(7004), groups("screen_sys_account_group", childId));

        JSONObject mine = postJson("/accountMultilevel/listSubordinate", Map.of("pageNum", 1, "pageSize", 10, "searchStr", child), parent.token());
        JSONObject vo = record(mine, childId);
        assertEquals(List.of(7001, 7002), vo.getJSONArray("pcGroupId").toJavaList(Integer.class));
        assertEquals(List.of(7003), vo.getJSONArray("appGroupId").toJavaList(Integer.class));
        assertEquals(List.of(7004), vo.getJSONArray("screenGroupId").toJavaList(Integer.class));
    }

    @Test
    void subtreeIsMatchedByWholeIdsAndListSearchesNames() throws Exception {
        Sub parent = sub("1");
        String kid = unique("kid"), stranger = unique("far");
        // Suppose the parent id is 42. The stranger's pids then end in '421', which a plain text
        // prefix match would hit but FIND_IN_SET does not. Its user_name also contains kid, so the
        // name search at 770 would find it if the subtree filter let it through.
        jdbc.update("INSERT INTO sys_account_multilevel(account,user_name,pid,pids,account_status) VALUES (?,?,?,?,1)",
                kid, kid, parent.id(), "0,1," + parent.id());
        jdbc.update("INSERT INTO sys_account_multilevel(account,user_name,pid,pids,account_status) VALUES (?,?,?,?,1)",
                stranger, kid + "x", 1, "0,1," + parent.id() + "1");
        int kidId = (Integer) row(kid).get("id"), strangerId = (Integer) row(stranger).get("id");
        // A group owned by the stranger must stay hidden from the caller's group list.
        jdbc.update("INSERT INTO sys_group(group_name,account_id) VALUES (?,?)", stranger, strangerId);

        Map<String, Object> page = Map.of("pageNum", 1, "pageSize", 50);
        // list includes the caller itself, while listSubordinate returns only the kid.
        assertEquals(List.of(parent.id(), kidId), ids(postJson("/accountMultilevel/list", page, parent.token())));
        assertEquals(List.of(kidId), ids(postJson("/accountMultilevel/listSubordinate", page, parent.token())));
        assertEquals(List.of(kidId), ids(postJson("/accountMultilevel/list",
                Map.of("pageNum", 1, "pageSize", 50, "searchStr", kid), parent.token())));
        assertTrue(postJson("/group/list", page, parent.token()).getJSONArray("records").toJavaList(JSONObject.class)
                .stream().noneMatch(g -> stranger.equals(g.getString("groupName"))));
    }

    private static List<Integer> ids(JSONObject answer) {
        return answer.getJSONObject("data").getJSONArray("records").toJavaList(JSONObject.class).stream()
                .map(r -> r.getInteger("id")).toList();
    }

    /**
     * addApp with three empty lists passes '' for each group string. Links inserted afterwards are
     * removed by updateApp with empty lists, across all three tables.
     */
    @Test
    void emptyGroupListsClearThatKindOfLinks() throws Exception {
        Sub parent = sub("1");
        String account = unique("none");
        Map<String, Object> none = Map.of("account", account, "pcGroupId", List.of(), "appGroupId", List.of(), "screenGroupId", List.of());
        assertEquals(10000, postJson("/accountMultilevel/addApp", none, parent.token()).getInteger("code"));
        int id = (Integer) row(account).get("id");
        for (String table : List.of("account_group", "app_sys_account_group", "screen_sys_account_group")) {
            jdbc.update("INSERT INTO " + table + "(account_id,group_id) VALUES (?,7201)", id);
        }
        Map<String, Object> cleared = new HashMap<>(none);
        cleared.put("id", id);
        assertEquals(10000, postJson("/accountMultilevel/updateApp", cleared, parent.token()).getInteger("code"));
        for (String table : List.of("account_group", "app_sys_account_group", "screen_sys_account_group")) {
            assertEquals(List.of(), groups(table, id));
        }
    }

    @Test
    void addAppLinksPcAndAppGroupsThenUpdateStatusFindRemove() throws Exception {
        Sub parent = sub("1");
        String account = unique("app");
        assertEquals(10000, postJson("/accountMultilevel/addApp", Map.of("account", account, "password", "p",
                "pcGroupId", List.of(7101), "appGroupId", List.of(7102, 7103), "screenGroupId", List.of(7104)), parent.token()).getInteger("code"));
        int id = (Integer) row(account).get("id");
        assertEquals("0,1," + parent.id(), row(account).get("pids"));
        assertEquals(List.of(7101), groups("account_group", id));
        assertEquals(List.of(7102, 7103), groups("app_sys_account_group", id));
        assertEquals(List.of(7104), groups("screen_sys_account_group", id));
        // This duplicate is refused before the group lists are read, so the missing screenGroupId
        // does no harm.
        assertEquals(10001, postJson("/accountMultilevel/addApp", Map.of("account", account,
                "pcGroupId", List.of(1), "appGroupId", List.of(1)), parent.token()).getInteger("code"));

        postJson("/accountMultilevel/update", Map.of("id", id, "userName", "renamed"), parent.token());
        // The caller may also change its own status, which is why both rows end up at 0.
        call(get("/accountMultilevel/setAccountStatus").param("ids", id + "", parent.id() + "").param("status", "0"), parent.token());
        assertEquals(0, row(account).get("account_status"));
        assertEquals(0, row(parent.account()).get("account_status"));
        JSONObject found = getWith("/accountMultilevel/findOne", parent.token(), "id", id + "").getJSONObject("data");
        assertEquals("renamed", found.getString("userName"));

        // a sibling of the parent reaches none of this
        String sibling = sub("1").token();
        for (JSONObject refused : List.of(postJson("/accountMultilevel/update", Map.of("id", id, "userName", "x"), sibling),
                postJson("/accountMultilevel/updateApp", Map.of("id", id, "userName", "x"), sibling),
                getWith("/accountMultilevel/setAccountStatus", sibling, "ids", id + "", "status", "1"),
                getWith("/accountMultilevel/findOne", sibling, "id", id + ""),
                getWith("/accountMultilevel/remove", sibling, "userIds", id + ""))) {
            assertEquals("无权操作该账号", refused.getString("message"));
        }
        assertEquals(List.of("renamed", 0), List.of(row(account).get("user_name"), row(account).get("account_status")));

        // Removal by the parent deletes the row along with its PC group links.
        assertEquals(10000, getWith("/accountMultilevel/remove", parent.token(), "userIds", id + "").getInteger("code"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM sys_account_multilevel WHERE id=?", Integer.class, id));
        assertEquals(List.of(), groups("account_group", id));
    }

    @Test
    void lastFarmIsTheFirstBoundFarmThenKeptAndNoFarmIsRefused() throws Exception {
        // The argument becomes the account's farm ids, so '8,9' gives first-farm 8. The first
        // answer is the string '8'; after last_farm_id is set to 9, the answer is the Integer 9.
        // With no farms the answer is 10001.
        Sub bound = sub("8,9");
        assertEquals("8", getWith("/accountMultilevel/getLastFarmId", bound.token()).getString("data"));
        assertEquals(8, row(bound.account()).get("last_farm_id"));
        jdbc.update("UPDATE sys_account_multilevel SET last_farm_id=9 WHERE id=?", bound.id());
        assertEquals(9, getWith("/accountMultilevel/getLastFarmId", bound.token()).getInteger("data"));
        assertEquals(10001, getWith("/accountMultilevel/getLastFarmId", sub(null).token()).getInteger("code"));
    }

    @Test
    void videoIdIsOneRowPerAccountAndFarm() throws Exception {
        // A second camera for farm 5 replaces the first, while farm 6 gets its own row, leaving
        // cameras 12 and 13.
        Sub sub = sub("1");
        getWith("/accountMultilevel/updateVideoId", sub.token(), "cameraId", "11", "farmId", "5");
        getWith("/accountMultilevel/updateVideoId", sub.token(), "cameraId", "12", "farmId", "5");
        getWith("/accountMultilevel/updateVideoId", sub.token(), "cameraId", "13", "farmId", "6");
        assertEquals(List.of(12, 13), jdbc.queryForList(
                "SELECT camera_id FROM base_screen_camera_account WHERE account_id=? ORDER BY farm_id", Integer.class, sub.id()));
    }

    @Test
    void updatePasswordNeedsTheOldOneAndANewOne() throws Exception {
        // A wrong old password and a new password equal to the old one (123456) are both refused.
        // Only a valid change stores the new value as given.
        Sub sub = sub("1");
        String url = "/accountMultilevel/updatePassword";
        assertEquals(10001, postJson(url, Map.of("account", sub.account(), "password", "bad", "newPassword", "n"), sub.token()).getInteger("code"));
        assertEquals(10001, postJson(url, Map.of("account", sub.account(), "password", "123456", "newPassword", "123456"), sub.token()).getInteger("code"));
        assertEquals(10000, postJson(url, Map.of("account", sub.account(), "password", "123456", "newPassword", "n"), sub.token()).getInteger("code"));
        assertEquals("n", row(sub.account()).get("password"));
    }
}
