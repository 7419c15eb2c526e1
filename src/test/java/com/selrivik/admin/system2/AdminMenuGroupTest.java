/*
 * Checks /admin/menu and /admin/group with admin's token, then reads the tables with jdbc to
 * confirm what each call stored or deleted. The menu test builds a parent under root 0 with two
 * children, one of weight 1. It finds nodes in both tree answers with the recursive node helper of
 * AdminTestBase. The group test makes one group through the API and one by SQL for an account
 * outside admin's tree. That way listing and removal are checked against a group admin may not see
 * or delete.
 */
package com.selrivik.admin.system2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

/** /admin/menu and /admin/group. */
class AdminMenuGroupTest extends AdminTestBase {

    /**
     * queryForObject throws when no row or more than one row matches, which is why every title is
     * made unique.
     */
    private int menuId(String title) {
        return jdbc.queryForObject("SELECT id FROM menu WHERE title=?", Integer.class, title);
    }

    @Test
    void menuMaintenanceAndTrees() throws Exception {
        String token = admin;
        // A group of account 1, linked to it in account_group, so that the menu added below has a
        // group of its creator to join.
        int g = insert("INSERT INTO sys_group(group_name,account_id) VALUES (?,1)", unique("g"));
        jdbc.update("INSERT INTO account_group(account_id,group_id) VALUES (1,?)", g);

        String title = unique("menu");
        assertEquals("添加成功", postJson("/admin/menu/add", Map.of("title", title, "parentId", 0, "sort", 1, "weight", 0), token)
                .getString("message"));
        int parent = menuId(title);
        assertEquals(List.of(parent), jdbc.queryForList("SELECT menu_id FROM group_menu WHERE group_id=?", Integer.class, g),
                "the new menu goes to every group of its creator");
        postJson("/admin/menu/add", Map.of("title", title + "c", "parentId", parent, "sort", 2, "weight", 0), token);
        postJson("/admin/menu/add", Map.of("title", title + "w", "parentId", parent, "sort", 3, "weight", 1), token);
        int child = menuId(title + "c");
        int weighted = menuId(title + "w");

        JSONArray all = postJson("/admin/menu/list", "{}", token).getJSONArray("data");
        JSONObject node = node(all, parent);
        // The child added first, with sort 2, must be the first child.
        assertEquals(child, node.getJSONArray("children").getJSONObject(0).getIntValue("id"));
        assertNotNull(node(all, weighted));
        JSONArray light = postJson("/admin/menu/list1", "{}", token).getJSONArray("data");
        assertNotNull(node(light, child));
        assertNull(node(light, weighted), "list1 keeps weight 0 only");

        assertEquals("修改成功", postJson("/admin/menu/edit", Map.of("id", parent, "title", title + "e"), token)
                .getString("message"));
        assertEquals(title + "e", jdbc.queryForObject("SELECT title FROM menu WHERE id=?", String.class, parent));
        // An edit without an id is refused with 10002.
        assertEquals(10002, postJson("/admin/menu/edit", Map.of("title", "x"), token).getIntValue("code"));

        // remove takes menuId as a query parameter.
        assertEquals("删除成功", getWith("/admin/menu/remove", token, "menuId", "" + parent).getString("message"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM menu WHERE id IN (?,?,?)", Integer.class,
                parent, child, weighted), "children go with their parent");
    }

    @Test
    void groupMaintenance() throws Exception {
        String token = admin;
        String name = unique("grp");
        assertEquals("添加成功", postJson("/admin/group/add", Map.of("groupName", name, "remark", "r"), token)
                .getString("message"));
        // Looked up by name and owner 1, because add answers only with a message.
        int id = jdbc.queryForObject("SELECT id FROM sys_group WHERE group_name=? AND account_id=1", Integer.class, name);
        // a group of an account outside admin's children, made later, stays out of the list
        int stranger = insert("INSERT INTO sys_account_multilevel(account,password,pid,pids,account_status) VALUES (?,'1',0,'0',1)",
                unique("st"));
        int foreign = insert("INSERT INTO sys_group(group_name,account_id) VALUES (?,?)", unique("grp"), stranger);

        assertEquals("修改成功", postJson("/admin/group/edit", Map.of("id", id, "groupName", name + "e"), token)
                .getString("message"));
        // A page of one record must hold admin's group under its edited name.
        JSONObject page = postJson("/admin/group/list", Map.of("pageNum", 1, "pageSize", 1), token).getJSONObject("data");
        assertEquals(1, page.getJSONArray("records").size());
        assertEquals(name + "e", page.getJSONArray("records").getJSONObject(0).getString("groupName"));

        int user = account(unique("gu"), "1");
        jdbc.update("INSERT INTO account_group(account_id,group_id) VALUES (?,?)", user, id);
        jdbc.update("INSERT INTO group_menu(group_id,menu_id) VALUES (?,1)", id);
        // Ids of the groups the user is linked to through account_group.
        assertEquals(List.of(id), postJson("/admin/group/getGroupByUserId", Map.of("userId", user), token)
                .getJSONArray("data").toJavaList(Integer.class));

        // The group of an account outside admin's tree is refused with a message. Admin's own
        // group is removed together with its account_group and group_menu rows, which the sum of
        // three counts checks.
        assertEquals("无权删除该权限组", getWith("/admin/group/remove", token, "groupId", "" + foreign).getString("message"));
        assertEquals("删除成功", getWith("/admin/group/remove", token, "groupId", "" + id).getString("message"));
        assertEquals(0, jdbc.queryForObject("SELECT (SELECT COUNT(*) FROM sys_group WHERE id=?)"
                + " + (SELECT COUNT(*) FROM account_group WHERE group_id=?) + (SELECT COUNT(*) FROM group_menu WHERE group_id=?)",
                Integer.class, id, id, id));
        // A second removal of the same id, now gone, gives 10002.
        assertEquals(10002, getWith("/admin/group/remove", token, "groupId", "" + id).getIntValue("code"));
    }
}
