/*
 * Takes one person through add, search, edit and remove with admin's token. It checks with jdbc
 * the account row that goes with the person and that the row follows the person's mobile.
 */
package com.selrivik.admin.system2;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** /admin/user (001's controller on 003's IUserService): a person and the account made with it. */
class AdminUserTest extends AdminTestBase {

    @Test
    void addListEditRemove() throws Exception {
        String token = admin;
        String name = unique("person");
        // 13 plus the last nine characters of the unique name make an 11-character mobile;
        // substring throws if the name is shorter than nine.
        String mobile = "13" + name.substring(name.length() - 9);
        assertEquals("添加成功", postJson("/admin/user/add", Map.of("userName", name, "mobile", mobile, "job", "j"), token)
                .getString("message"));
        // The same user name is refused even with another mobile.
        JSONObject dup = postJson("/admin/user/add", Map.of("userName", name, "mobile", "139"), token);
        assertEquals("该用户名已存在", dup.getString("message"));

        JSONObject listed = postJson("/admin/user/list", Map.of("pageNum", 1, "pageSize", 10, "searchStr", name), token);
        assertEquals(1, listed.getIntValue("totalElements"));
        JSONObject person = listed.getJSONArray("data").getJSONObject(0);
        assertEquals(mobile, person.getString("accountName"));
        int id = person.getIntValue("id");
        // userId, not the list id, keys the person's row in account.
        String userId = person.getString("userId");

        assertEquals("修改成功", postJson("/admin/user/edit", Map.of("id", id, "userName", name + "e", "mobile", "13000000000"), token)
                .getString("message"));
        Map<String, Object> account = jdbc.queryForMap("SELECT * FROM account WHERE user_id=?", userId);
        assertEquals("13000000000", account.get("account_name"), "named by the mobile, as when added");
        assertEquals("13000000000", account.get("mobile"));

        // One id in userIds removes both the person and its account row.
        JSONObject removed = getWith("/admin/user/remove", token, "userIds", "" + id);
        assertEquals("删除成功", removed.getString("message"));
        assertTrue(removed.getBoolean("success"));
        assertEquals(0, jdbc.queryForObject("SELECT (SELECT COUNT(*) FROM user WHERE id=?)"
                + " + (SELECT COUNT(*) FROM account WHERE user_id=?)", Integer.class, id, userId));
    }
}
