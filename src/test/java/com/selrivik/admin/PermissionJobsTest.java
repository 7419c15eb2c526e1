/*
 * Drives the PC permission endpoints for menus, groups and their links over HTTP, then checks the
 * JSON answers and the rows read back with jdbc. Menus are made either through /menu/add or
 * straight in the table by menu(), and their ids are read back by unique title or name through
 * id(). Links between accounts, groups and menus are posted by link() as comma lists on both
 * sides. Random large ids from big() serve as account and group ids that have no row of their own.
 */
package com.selrivik.admin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** PC permissions: /menu, /group, /auth. */
class PermissionJobsTest extends JobTestSupport {

    /**
     * Draws from 100,000,000 inclusive to 2,000,000,000 exclusive; the links made with it rely on
     * no other run drawing the same value.
     */
    private static int big() {
        return ThreadLocalRandom.current().nextInt(100_000_000, 2_000_000_000);
    }

    /**
     * Table and column are pasted into the SQL and only the value is bound; queryForObject throws
     * when no row or more than one row matches, so the value must be unique in that column.
     */
    private int id(String table, String column, String value) {
        return jdbc.queryForObject("SELECT id FROM " + table + " WHERE " + column + "=?", Integer.class, value);
    }

    /**
     * Inserts a menu with sort 1 and weight 0 under parentId (0 for a top menu) and a fresh title,
     * then finds its id by that title; permission may be null.
     */
    private int menu(int parentId, String permission) {
        String title = unique("m");
        jdbc.update("INSERT INTO menu(parent_id,title,sort,permission,weight) VALUES (?,?,1,?,0)", parentId, title, permission);
        return id("menu", "title", title);
    }

    /**
     * Both id values go through + "" so an int, a comma list such as "5,7" or an empty string all
     * arrive as strings, and Map.of, which rejects null values, never receives one.
     */
    private JSONObject link(String url, String key, Object ids, String otherKey, Object otherIds, String token) throws Exception {
        return postJson(url, Map.of(key, ids + "", otherKey, otherIds + ""), token);
    }

    @Test
    void menuAddLinksToCallersGroupsEditListList1RemoveSubtree() throws Exception {
        // Linking the caller's account to a fresh group first lets the group_menu check below show
        // which menus /menu/add hands to the caller's groups.
        Sub sub = sub("1");
        int group = big();
        link("/auth/saveAccountGroup", "accountId", sub.id(), "groupIds", group, sub.token());
        String root = unique("root"), child = unique("child"), leaf = unique("leaf");
        assertEquals(10000, postJson("/menu/add", Map.of("parentId", 0, "title", root, "sort", 1, "weight", 0), sub.token()).getInteger("code"));
        int r = id("menu", "title", root);
        postJson("/menu/add", Map.of("parentId", r, "title", child, "sort", 1, "weight", 0), sub.token());
        int c = id("menu", "title", child);
        postJson("/menu/add", Map.of("parentId", c, "title", leaf, "sort", 1, "weight", 1), sub.token());
        int l = id("menu", "title", leaf);
        // Each menu added through /menu/add is linked to the caller's group, and ordered by id
        // they come back as root, child, leaf.
        assertEquals(List.of(r, c, l), jdbc.queryForList("SELECT menu_id FROM group_menu WHERE group_id=? ORDER BY menu_id", Integer.class, group));

        // node picks the entry with id r out of the returned tree and treeIds flattens it, so the
        // root with its child and grandchild is checked apart from the rest of the tree.
        JSONObject node = node(postJson("/menu/list", "", sub.token()).getJSONArray("data"), r);
        assertEquals(List.of(r, c, l), treeIds(new JSONArray(List.of(node))));
        assertEquals(0, node.getInteger("pid"));
        assertEquals(r, node.getInteger("value"));
        // /menu/list1 leaves out the leaf, the one menu added with weight 1, and keeps root and
        // child.
        JSONArray dirs = postJson("/menu/list1", "", sub.token()).getJSONArray("data");
        assertEquals(List.of(r, c), treeIds(new JSONArray(List.of(node(dirs, r)))));

        assertEquals(10000, postJson("/menu/edit", Map.of("id", c, "title", "edited"), sub.token()).getInteger("code"));
        assertEquals("edited", jdbc.queryForObject("SELECT title FROM menu WHERE id=?", String.class, c));
        // Without an id the edit is refused with code 10002.
        assertEquals(10002, postJson("/menu/edit", Map.of("title", "x"), sub.token()).getInteger("code"));

        // Removing the root also deletes its child and grandchild.
        assertEquals(10000, getWith("/menu/remove", sub.token(), "menuId", r + "").getInteger("code"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM menu WHERE id IN (?,?,?)", Integer.class, r, c, l));
    }

    @Test
    void groupsAddEditListMineAndChildrensRemoveWithLinks() throws Exception {
        String admin = token();
        Sub sub = sub("1");
        String mine = unique("g"), adminGroup = unique("g");
        // The accountId 1 in the body is not what gets stored: the new group's account_id is the
        // caller's id.
        assertEquals(10000, postJson("/group/add", Map.of("groupName", mine, "accountId", 1), sub.token()).getInteger("code"));
        postJson("/group/add", Map.of("groupName", adminGroup), admin);
        int g = id("sys_group", "group_name", mine), ga = id("sys_group", "group_name", adminGroup);
        assertEquals(sub.id(), jdbc.queryForObject("SELECT account_id FROM sys_group WHERE id=?", Integer.class, g));

        // The admin's list holds both groups, while the Sub caller sees the group it created but
        // not the admin's.
        List<Integer> seenByAdmin = groupIds(postJson("/group/list", Map.of("pageNum", 1, "pageSize", 20), admin));
        assertTrue(seenByAdmin.containsAll(List.of(g, ga)));
        List<Integer> seenBySub = groupIds(postJson("/group/list", Map.of("pageNum", 1, "pageSize", 20), sub.token()));
        assertTrue(seenBySub.contains(g));
        assertFalse(seenBySub.contains(ga));

        postJson("/group/edit", Map.of("id", g, "groupName", mine + "e"), sub.token());
        assertEquals(g, id("sys_group", "group_name", mine + "e"));

        // Links to an account and a menu are made first so the removal below must clear them too.
        link("/auth/saveAccountGroup", "accountId", sub.id(), "groupIds", g, sub.token());
        link("/auth/saveGroupMenu", "groupId", g, "menuIds", menu(0, null), sub.token());
        // Removing a group created by another account is refused with a message, and the row
        // stays.
        assertEquals("无权删除该权限组", getWith("/group/remove", sub.token(), "groupId", ga + "").getString("message"));
        assertEquals(ga, id("sys_group", "group_name", adminGroup));
        assertEquals(10000, getWith("/group/remove", sub.token(), "groupId", g + "").getInteger("code"));
        // Sum of three counts: the group row, its account links and its menu links must all be
        // gone.
        assertEquals(0, jdbc.queryForObject("SELECT (SELECT COUNT(*) FROM sys_group WHERE id=?) + (SELECT COUNT(*) FROM account_group"
                + " WHERE group_id=?) + (SELECT COUNT(*) FROM group_menu WHERE group_id=?)", Integer.class, g, g, g));
        // A second removal of the same id answers 10002.
        assertEquals(10002, getWith("/group/remove", sub.token(), "groupId", g + "").getInteger("code"));
    }

    /**
     * /group/list puts records at the top level of the answer, not under data.
     */
    private static List<Integer> groupIds(JSONObject page) {
        return page.getJSONArray("records").toJavaList(JSONObject.class).stream().map(o -> o.getInteger("id")).toList();
    }

    @Test
    void accountGroupAndGroupMenuLinksAreReplacedAndReadBack() throws Exception {
        String token = token();
        int a1 = big(), a2 = big(), g1 = big(), g2 = big();
        // Saving accounts a1,a2 with groups g1,g2 links each account to each group, four links in
        // all; the getters return the linked ids as a comma list in order.
        assertEquals("保存账号关联权限组成功", link("/auth/saveAccountGroup", "accountId", a1 + "," + a2, "groupIds", g1 + "," + g2, token)
                .getString("message"));
        assertEquals(g1 + "," + g2, getWith("/auth/getGroupByAccount", token, "accountId", a1 + "").getString("data"));
        assertEquals(a1 + "," + a2, getWith("/auth/getAcountByGroup", token, "groupId", g1 + "").getString("data"));
        // A save replaces only the listed account's links: a1 drops g1, so g1 keeps a2 alone.
        link("/auth/saveAccountGroup", "accountId", a1, "groupIds", g2, token);
        assertEquals(g2 + "", getWith("/auth/getGroupByAccount", token, "accountId", a1 + "").getString("data"));
        assertEquals(a2 + "", getWith("/auth/getAcountByGroup", token, "groupId", g1 + "").getString("data"));
        // An empty group list still succeeds and clears a1's links; an account or group with no
        // links, or one never used, answers 10006.
        assertTrue(link("/auth/saveAccountGroup", "accountId", a1, "groupIds", "", token).getBoolean("success"));
        assertEquals(10006, getWith("/auth/getGroupByAccount", token, "accountId", a1 + "").getInteger("code"), "no groups left");
        assertEquals(10006, getWith("/auth/getGroupByAccount", token, "accountId", big() + "").getInteger("code"));
        assertEquals(10006, getWith("/auth/getAcountByGroup", token, "groupId", big() + "").getInteger("code"));

        int r = menu(0, null), c = menu(r, null), l = menu(c, null);
        // A group with no menus answers 10005.
        assertEquals(10005, getWith("/auth/getMenuByGroup", token, "groupId", g1 + "").getInteger("code"));
        link("/auth/saveGroupMenu", "groupId", g1, "menuIds", r + "," + c + "," + l, token);
        // Of the three saved menus the answer lists r and l but not c, the only one with both a
        // parent and a child.
        assertEquals(r + "," + l, getWith("/auth/getMenuByGroup", token, "groupId", g1 + "").getString("data"));
        link("/auth/saveGroupMenu", "groupId", g1, "menuIds", c, token);
        // A group linked to c alone answers an empty string rather than 10005, while an empty save
        // clears the links and brings 10005 back.
        assertEquals("", getWith("/auth/getMenuByGroup", token, "groupId", g1 + "").getString("data"));
        link("/auth/saveGroupMenu", "groupId", g1, "menuIds", "", token);
        assertEquals(10005, getWith("/auth/getMenuByGroup", token, "groupId", g1 + "").getInteger("code"));
    }

    @Test
    void myMenuAndButtonsComeThroughMyGroupsAndUserOneGetsAll() throws Exception {
        Sub sub = sub("1");
        String p = unique("perm");
        // other gets a permission but is linked to no group, so only a call that returns all menus
        // shows it.
        int g = big(), r = menu(0, p + "r"), c = menu(r, p + "c"), other = menu(0, p + "x");
        link("/auth/saveAccountGroup", "accountId", sub.id(), "groupIds", g, sub.token());
        link("/auth/saveGroupMenu", "groupId", g, "menuIds", r + "," + c, sub.token());

        // Both calls use the caller's token, so the userId parameter decides whose menus come
        // back: the tree holds r and c only.
        JSONArray tree = getWith("/auth/getMyMenu", sub.token(), "userId", sub.id() + "").getJSONArray("data");
        assertEquals(List.of(r, c), treeIds(tree));
        assertEquals(p + "c", node(tree, c).getString("permission"));
        // Buttons are the permission strings of the linked menus; sorting makes the check
        // independent of their order.
        assertEquals(List.of(p + "c", p + "r"), getWith("/auth/getMyButton", sub.token(), "userId", sub.id() + "")
                .getJSONArray("data").toJavaList(String.class).stream().sorted().toList());

        // With userId 1 every menu comes back, including other, and its permission appears among
        // the buttons.
        JSONArray all = getWith("/auth/getMyMenu", sub.token(), "userId", "1").getJSONArray("data");
        assertTrue(treeIds(all).containsAll(List.of(r, c, other)));
        assertTrue(getWith("/auth/getMyButton", sub.token(), "userId", "1").getJSONArray("data").contains(p + "x"));
        // node returns null when no entry has the id, so other is absent from the caller's own
        // tree.
        assertNull(node(tree, other));
    }
}
