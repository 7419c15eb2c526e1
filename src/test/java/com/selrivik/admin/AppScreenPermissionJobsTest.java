/*
 * Drives the APP and big-screen permission endpoints end to end for one fresh sub-account,
 * checking each answer against the rows it leaves in the matching tables. Both tests run the same
 * walk, goThrough, which takes a URL prefix and a table prefix, so "/app" is paired with
 * app_sys_group, app_sys_menu, app_sys_account_group and app_sys_group_menu. The walk builds a
 * group, links it to the account, adds a two-level menu, narrows and widens the group's menus,
 * then removes everything and checks that the links are gone. Every name comes from unique(), so
 * runs can share the database.
 */
package com.selrivik.admin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The APP (/app/…) and big-screen (/screen/…) permission sets: separate code of the same shape as the PC set. */
class AppScreenPermissionJobsTest extends JobTestSupport {

    @Test
    void appSet() throws Exception {
        // The table prefix is joined with "group", "menu", "account_group" and "group_menu" inside
        // goThrough to name the tables read directly.
        goThrough("/app", "app_sys_");
    }

    @Test
    void screenSet() throws Exception {
        goThrough("/screen", "screen_sys_");
    }

    /**
     * Serves both COUNT(*) checks and reading back an id; a query that finds no row makes
     * queryForObject throw instead of returning zero.
     */
    private int count(String sql, Object... args) {
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    /**
     * The sub-account is bound to farm "1" and is the caller for every step except the ownership
     * check near the end.
     */
    private void goThrough(String p, String t) throws Exception {
        Sub sub = sub("1");
        String token = sub.token(), groupName = unique("g"), root = unique("r"), leaf = unique("l"), perm = unique("p");

        assertEquals(10000, postJson(p + "/group/add", Map.of("groupName", groupName), token).getInteger("code"));
        // Reading the id back by name and account_id also proves that /group/add stored the caller
        // as the owner.
        int g = count("SELECT id FROM " + t + "group WHERE group_name=? AND account_id=?", groupName, sub.id());
        postJson(p + "/group/edit", Map.of("id", g, "remark", "edited"), token);
        assertEquals(1, count("SELECT COUNT(*) FROM " + t + "group WHERE id=? AND remark='edited'", g));
        // Only the first record is checked, so the assertion holds when the new group heads page 1
        // of the caller's list.
        JSONArray groups = postJson(p + "/group/list", Map.of("pageNum", 1, "pageSize", 5), token).getJSONArray("records");
        assertEquals(g, groups.getJSONObject(0).getInteger("id"));

        // Ids travel as strings; one account and one group here, while later calls send
        // comma-joined lists such as menuIds "r,l".
        assertEquals("保存账号关联权限组成功", postJson(p + "/auth/saveAccountGroup", Map.of("accountId", sub.id() + "", "groupIds", g + ""), token)
                .getString("message"));
        // Both lookups answer a comma-joined id string in data, so a single link comes back as the
        // bare id.
        assertEquals(g + "", getWith(p + "/auth/getGroupByAccount", token, "accountId", sub.id() + "").getString("data"));
        assertEquals(sub.id() + "", getWith(p + "/auth/getAcountByGroup", token, "groupId", g + "").getString("data"));

        // new menus go to the caller's groups
        assertEquals(10000, postJson(p + "/menu/add", Map.of("parentId", 0, "title", root, "sort", 1, "weight", 0), token).getInteger("code"));
        int r = count("SELECT id FROM " + t + "menu WHERE title=?", root);
        postJson(p + "/menu/add", Map.of("parentId", r, "title", leaf, "sort", 2, "weight", 1, "permission", perm), token);
        int l = count("SELECT id FROM " + t + "menu WHERE title=?", leaf);
        // The group holds both menus, root first, without any saveGroupMenu call; with ids 41 and
        // 42 data would be "41,42".
        assertEquals(r + "," + l, getWith(p + "/auth/getMenuByGroup", token, "groupId", g + "").getString("data"));
        // /menu/list answers a whole tree; node picks out this run's root so menus of other runs
        // are ignored, and wrapping it in a one-element array lets treeIds walk just that subtree.
        JSONObject rootNode = node(postJson(p + "/menu/list", "", token).getJSONArray("data"), r);
        assertEquals(List.of(r, l), treeIds(new JSONArray(List.of(rootNode))));
        // /menu/list1 yields the root without the leaf under it, while /menu/list yields both.
        assertEquals(List.of(r), treeIds(new JSONArray(List.of(node(postJson(p + "/menu/list1", "", token).getJSONArray("data"), r)))));
        assertEquals(10000, postJson(p + "/menu/edit", Map.of("id", l, "url", "/u"), token).getInteger("code"));
        assertEquals(1, count("SELECT COUNT(*) FROM " + t + "menu WHERE id=? AND url='/u'", l));

        // Saving only r replaces the group's menu set instead of adding to it, as the next read
        // shows r alone.
        postJson(p + "/auth/saveGroupMenu", Map.of("groupId", g + "", "menuIds", r + ""), token);
        assertEquals(r + "", getWith(p + "/auth/getMenuByGroup", token, "groupId", g + "").getString("data"));
        // The sub-account's menus follow its group links, so they shrink and grow with the group's
        // set.
        assertEquals(List.of(r), treeIds(getWith(p + "/auth/getMyMenu", token, "userId", sub.id() + "").getJSONArray("data")));
        postJson(p + "/auth/saveGroupMenu", Map.of("groupId", g + "", "menuIds", r + "," + l), token);
        assertEquals(List.of(r, l), treeIds(getWith(p + "/auth/getMyMenu", token, "userId", sub.id() + "").getJSONArray("data")));
        assertTrue(getWith(p + "/auth/getMyButton", token, "userId", sub.id() + "").getJSONArray("data").contains(perm));
        // userId "1" is the super user; containsAll is used because that user also sees menus from
        // other runs.
        assertTrue(treeIds(getWith(p + "/auth/getMyMenu", token, "userId", "1").getJSONArray("data")).containsAll(List.of(r, l)));
        assertTrue(getWith(p + "/auth/getMyButton", token, "userId", "1").getJSONArray("data").contains(perm));

        // Removing the root also removes the leaf under it.
        assertEquals(10000, getWith(p + "/menu/remove", token, "menuId", r + "").getInteger("code"));
        assertEquals(0, count("SELECT COUNT(*) FROM " + t + "menu WHERE id IN (?,?)", r, l));
        // Another sub-account under the same parent is refused and the row stays, so removal
        // checks the group's owner.
        assertEquals(10001, getWith(p + "/group/remove", sub("1").token(), "groupId", g + "").getInteger("code"), "not the sibling's group");
        assertEquals(1, count("SELECT COUNT(*) FROM " + t + "group WHERE id=?", g));
        assertEquals(10000, getWith(p + "/group/remove", token, "groupId", g + "").getInteger("code"));
        // One sum of three counts proves that the group row and both kinds of link were deleted
        // together.
        assertEquals(0, count("SELECT (SELECT COUNT(*) FROM " + t + "group WHERE id=?) + (SELECT COUNT(*) FROM " + t
                + "account_group WHERE group_id=?) + (SELECT COUNT(*) FROM " + t + "group_menu WHERE group_id=?)", g, g, g));

        // saving the same assignment twice leaves one link, as the PC set does
        for (int i = 0; i < 2; i++) {
            postJson(p + "/auth/saveAccountGroup", Map.of("accountId", sub.id() + "", "groupIds", g + ""), token);
        }
        assertEquals(g + "", getWith(p + "/auth/getGroupByAccount", token, "accountId", sub.id() + "").getString("data"));
        // no accounts: the group's links are cleared
        assertTrue(postJson(p + "/auth/saveAccountGroup", Map.of("groupIds", g + ""), token).getBoolean("success"));
        // Once the links are cleared, the lookup answers code 10006 instead of an empty string.
        assertEquals(10006, getWith(p + "/auth/getAcountByGroup", token, "groupId", g + "").getInteger("code"));
    }
}
