/*
 * Checks the permission links behind the auth endpoints, using the admin token: which groups an
 * account has, which menus a group has, and which menus and permission strings a user gets within
 * one farm. Fixtures insert groups and menus directly, and each menu's title and permission hold
 * the same unique string. A user's menus within a farm are expected to be its groups' menus
 * limited to the farm's farm_menu list.
 */
package com.selrivik.admin.system2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** /admin/auth: account-group and group-menu links, and my menus and buttons within a farm. */
class AdminAuthTest extends AdminTestBase {

    private int group() {
        // Inserts a group owned by account 1 with a unique name; the returned value is used as its
        // id.
        return insert("INSERT INTO sys_group(group_name,account_id) VALUES (?,1)", unique("g"));
    }

    private int menu(int parentId, String permission, int weight) {
        // parentId 0 makes a top-level menu; sort is fixed at 1, and title and permission both get
        // the permission string.
        return insert("INSERT INTO menu(parent_id,title,sort,permission,weight) VALUES (?,?,1,?,?)",
                parentId, permission, permission, weight);
    }

    @Test
    void accountGroupLinksAreReplacedPerAccount() throws Exception {
        String token = admin;
        int a = account(unique("ag"), "1");
        int b = account(unique("ag"), "1");
        int g1 = group();
        int g2 = group();

        // accountId and groupIds are comma lists; here a and b are both linked to g1.
        JSONObject saved = postJson("/admin/auth/saveAccountGroup", Map.of("accountId", a + "," + b, "groupIds", "" + g1), token);
        assertEquals("保存账号关联权限组成功", saved.getString("message"));
        assertEquals("" + g1, getWith("/admin/auth/getGroupByAccount", token, "accountId", "" + a).getString("data"));
        // getAcountByGroup answers its account ids as one comma string, here a then b.
        assertEquals(a + "," + b, getWith("/admin/auth/getAcountByGroup", token, "groupId", "" + g1).getString("data"));

        // saving account a again drops its old link, b keeps its own
        postJson("/admin/auth/saveAccountGroup", Map.of("accountId", "" + a, "groupIds", "" + g2), token);
        assertEquals("" + g2, getWith("/admin/auth/getGroupByAccount", token, "accountId", "" + a).getString("data"));
        assertEquals("" + b, getWith("/admin/auth/getAcountByGroup", token, "groupId", "" + g1).getString("data"));
        // one account with several groups
        assertTrue(postJson("/admin/auth/saveAccountGroup", Map.of("accountId", "" + a, "groupIds", g1 + "," + g2), token).getBoolean("success"));
        // Both groups come back as one comma string, g1 then g2.
        assertEquals(g1 + "," + g2, getWith("/admin/auth/getGroupByAccount", token, "accountId", "" + a).getString("data"));

        int none = account(unique("ag"), "1");
        // An account with no groups answers 10006, and so does a group with no accounts.
        assertEquals(10006, getWith("/admin/auth/getGroupByAccount", token, "accountId", "" + none).getIntValue("code"));
        assertEquals(10006, getWith("/admin/auth/getAcountByGroup", token, "groupId", "" + group()).getIntValue("code"));
    }

    @Test
    void groupMenusWithIsAllAndFarmLimit() throws Exception {
        String token = admin;
        int g = group();
        int m1 = menu(0, unique("p"), 0);
        int m2 = menu(m1, unique("p"), 0);
        int m3 = menu(0, unique("p"), 0);

        // The first save links m1 and m2; the second replaces those links rather than adding to
        // them.
        postJson("/admin/auth/saveGroupMenu", Map.of("groupId", "" + g, "menuIds", m1 + "," + m2, "isAll", "0"), token);
        // isAll names the menu to flag, here m3, rather than holding a yes or no value.
        JSONObject saved = postJson("/admin/auth/saveGroupMenu",
                Map.of("groupId", "" + g, "menuIds", m1 + "," + m2 + "," + m3, "isAll", "" + m3), token);
        assertEquals("保存权限组关联菜单成功", saved.getString("message"));
        assertEquals(List.of(0, 0, 1), jdbc.queryForList(
                "SELECT is_all FROM group_menu WHERE group_id=? ORDER BY menu_id", Integer.class, g), "old links replaced");
        // the echo leaves out the is_all menus
        assertEquals(m1 + "," + m2, postJson("/admin/auth/getMenuByGroup", Map.of("groupId", "" + g), token).getString("data"));
        // A group with no menus answers 10005.
        assertEquals(10005, postJson("/admin/auth/getMenuByGroup", Map.of("groupId", "" + group()), token).getIntValue("code"));

        int farm = insert("INSERT INTO base_farm(farm_name,farm_menu) VALUES (?,?)", unique("f"), m1 + "," + m3);
        // With a farm, the answer includes the flagged menu m3 again and is limited to the farm's
        // m1 and m3, so m2 drops out.
        assertEquals(m1 + "," + m3, postJson("/admin/auth/getMenuByGroupAndFarm",
                Map.of("groupId", "" + g, "farmId", "" + farm), token).getString("data"));
        int bare = insert("INSERT INTO base_farm(farm_name,farm_menu) VALUES (?,'')", unique("f"));
        JSONObject empty = postJson("/admin/auth/getMenuByGroupAndFarm", Map.of("groupId", "" + g, "farmId", "" + bare), token);
        // A farm with an empty farm_menu answers 10008 and its own message.
        assertEquals(10008, empty.getIntValue("code"));
        assertEquals("该牧场无任何授权菜单", empty.getString("message"));
    }

    @Test
    void myMenuAndButtonsLimitedToTheFarm() throws Exception {
        String token = admin;
        int user = account(unique("my"), "1");
        int g = group();
        int m1 = menu(0, unique("p"), 0);
        int m2 = menu(m1, unique("p"), 0);
        int m3 = menu(0, unique("p"), 0);
        postJson("/admin/auth/saveAccountGroup", Map.of("accountId", "" + user, "groupIds", "" + g), token);
        postJson("/admin/auth/saveGroupMenu", Map.of("groupId", "" + g, "menuIds", m1 + "," + m2 + "," + m3, "isAll", "0"), token);
        int farm = insert("INSERT INTO base_farm(farm_name,farm_menu) VALUES (?,?)", unique("f"), m1 + "," + m2);

        // The farm lists m1 and m2 but not m3, so the tree has the single root m1 with m2 as its
        // child, and m3 is absent.
        JSONArray tree = postJson("/admin/auth/getMyMenu", Map.of("userId", "" + user, "farmId", "" + farm), token)
                .getJSONArray("data");
        assertEquals(1, tree.size());
        assertEquals(m1, tree.getJSONObject(0).getIntValue("id"));
        assertEquals(m2, tree.getJSONObject(0).getJSONArray("children").getJSONObject(0).getIntValue("value"));
        assertNull(node(tree, m3));

        List<Object> buttons = postJson("/admin/auth/getMyButton", Map.of("userId", user, "farmId", farm), token)
                .getJSONArray("data");
        String p1 = jdbc.queryForObject("SELECT permission FROM menu WHERE id=?", String.class, m1);
        String p2 = jdbc.queryForObject("SELECT permission FROM menu WHERE id=?", String.class, m2);
        String p3 = jdbc.queryForObject("SELECT permission FROM menu WHERE id=?", String.class, m3);
        // Buttons are the stored permission strings of the menus the user may use in the farm.
        assertTrue(buttons.containsAll(List.of(p1, p2)));
        assertFalse(buttons.contains(p3));
        assertTrue(postJson("/admin/auth/getMyButton", Map.of("userId", user, "farmId", -1), token)
                .getJSONArray("data").isEmpty(), "a missing farm licenses nothing");

        // user 1 gets every menu, whatever the farm
        assertTrue(postJson("/admin/auth/getMyButton", Map.of("userId", 1, "farmId", farm), token)
                .getJSONArray("data").contains(p3));
        assertNotNull(node(postJson("/admin/auth/getMyMenu", Map.of("userId", "1", "farmId", "" + farm), token)
                .getJSONArray("data"), m3));
    }
}
