/*
 * Integration tests that call the /account and /user HTTP endpoints with a login token, then check
 * rows directly through JDBC. They cover account creation with a generated first password, status
 * changes, update, lookup, listing and removal. They also cover adding, editing, listing and
 * removing users along with the linked account row.
 */
package com.selrivik.admin;

import cn.hutool.crypto.SecureUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/** /account (login accounts of people) and /user (people, each with an account). */
class AccountJobsTest extends ApiTestBase {

    /**
     * Inserts a user with a fresh user_id and returns the newest id with that name. MySQL's
     * null-safe <=> still finds the row when the name is null.
     */
    private int person(String name, String mobile) {
        jdbc.update("INSERT INTO user(user_id,user_name,mobile) VALUES (?,?,?)", unique("u"), name, mobile);
        return jdbc.queryForObject("SELECT MAX(id) FROM user WHERE user_name<=>?", Integer.class, name);
    }

    /**
     * queryForMap throws unless exactly one account has that name.
     */
    private Map<String, Object> accountNamed(String name) {
        return jdbc.queryForMap("SELECT * FROM account WHERE account_name=?", name);
    }

    /**
     * Each account is named after the person's mobile. Only the MD5 of the returned first password
     * is stored, and each account gets its own 10-character password.
     */
    @Test
    void accountNewCancelStatusUpdateFindListRemove() throws Exception {
        String token = token();
        String mobile = unique("m"), name = unique("n");
        int p = person("p", mobile);
        JSONObject made = getWith("/account/new", token, "userId", p + "");
        assertEquals("插入成功", made.getString("message"));
        Map<String, Object> byMobile = accountNamed(mobile);
        assertEquals(jdbc.queryForObject("SELECT user_id FROM user WHERE id=?", String.class, p), byMobile.get("user_id"));
        assertEquals(mobile, byMobile.get("mobile"));
        assertEquals(1, byMobile.get("account_status"));
        assertEquals(SecureUtil.md5(made.getString("data")), byMobile.get("password"), "the first password is answered");
        assertEquals("无", byMobile.get("remark"));
        String other = getWith("/account/new", token, "userId", person(name, "") + "").getString("data");
        assertTrue(other.length() == 10 && !other.equals(made.getString("data")), "each account a first password of its own");
        int a = (Integer) byMobile.get("id"), b = (Integer) accountNamed(name).get("id");

        // A person whose name and mobile are both null is refused, and so is a nonexistent user id
        // such as -5.
        JSONObject nameless = getWith("/account/new", token, "userId", person(null, null) + "");
        assertEquals("新增失败", nameless.getString("message"));
        assertFalse(nameless.getBoolean("success"));
        assertEquals(10001, getWith("/account/new", token, "userId", "-5").getInteger("code"));

        // cancel stores whatever status it is given, here -1.
        getWith("/account/cancel", token, "id", a + "", "accountStatus", "-1");
        assertEquals(-1, accountNamed(mobile).get("account_status"));
        assertEquals(10001, getWith("/account/cancel", token, "id", "-5", "accountStatus", "0").getInteger("code"));

        // Both ids are paused in one call; status 1 afterwards gives the enabled message.
        JSONObject off = call(get("/account/setAccountStatus").param("ids", a + "", b + "").param("status", "0"), token);
        assertEquals("你选择的账号已经暂停启用。", off.getString("message"));
        assertEquals(0, accountNamed(name).get("account_status"));
        assertEquals("你选择的账号已经启用。",
                getWith("/account/setAccountStatus", token, "ids", a + "", "status", "1").getString("message"));

        assertTrue(postJson("/account/update", Map.of("id", b, "remark", "changed"), token).getBoolean("data"));
        assertEquals("changed", getWith("/account/findOne", token, "id", b + "").getJSONObject("data").getString("remark"));
        JSONArray all = getWith("/account/list", token).getJSONArray("data");
        assertTrue(all.stream().anyMatch(o -> ((JSONObject) o).getInteger("id") == a));

        call(get("/account/remove").param("ids", a + "", b + ""), token);
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM account WHERE id IN (?,?)", Integer.class, a, b));
    }

    /**
     * Unlike the /account/new case, the stored password here equals the returned data itself, and
     * the new account starts with status 0.
     */
    @Test
    void userAddRefusesDuplicatesEditMirrorsToAccountListSearches() throws Exception {
        String token = token();
        String name = unique("user"), mobile = unique("1");
        JSONObject added = postJson("/user/add", Map.of("userName", name, "mobile", mobile, "job", "vet"), token);
        assertEquals(10000, added.getInteger("code"));
        Map<String, Object> user = jdbc.queryForMap("SELECT * FROM user WHERE user_name=?", name);
        Map<String, Object> account = jdbc.queryForMap("SELECT * FROM account WHERE user_id=?", user.get("user_id"));
        assertEquals(mobile, account.get("account_name"));
        assertEquals(0, account.get("account_status"));
        assertEquals(added.getString("data"), account.get("password"));
        assertEquals(10, added.getString("data").length());

        // A repeated user name or a repeated mobile is each refused with its own message.
        assertEquals("该用户名已存在", postJson("/user/add", Map.of("userName", name, "mobile", unique("1")), token).getString("message"));
        assertEquals("该手机号已注册", postJson("/user/add", Map.of("userName", unique("o"), "mobile", mobile), token).getString("message"));

        String renamed = unique("renamed"), newMobile = unique("2");
        // Editing the user copies the new mobile into both account_name and mobile on the linked
        // account.
        postJson("/user/edit", Map.of("id", user.get("id"), "userName", renamed, "mobile", newMobile), token);
        Map<String, Object> mirrored = jdbc.queryForMap("SELECT * FROM account WHERE id=?", account.get("id"));
        assertEquals(newMobile, mirrored.get("account_name"), "the account is still named by the mobile");
        assertEquals(newMobile, mirrored.get("mobile"));

        JSONObject found = postJson("/user/list", Map.of("pageNum", 1, "pageSize", 10, "searchStr", renamed), token);
        assertEquals(1, found.getInteger("totalElements"));
        JSONObject row = found.getJSONArray("data").getJSONObject(0);
        assertEquals(newMobile, row.getString("accountName"));
        assertEquals("vet", row.getString("job"));
        assertEquals(0, row.getInteger("accountStatus"));
        // With page size 2, the total must equal the whole user table's count while only 2 rows
        // come back. This needs at least two user rows.
        JSONObject page = postJson("/user/list", Map.of("pageNum", 1, "pageSize", 2), token);
        assertEquals(jdbc.queryForObject("SELECT COUNT(*) FROM user", Integer.class), page.getInteger("totalElements"));
        assertEquals(2, page.getJSONArray("data").size());
    }

    /**
     * The chosen id is 100 above the largest id in either table, so it is free in both.
     */
    @Test
    void userRemoveTakesThePersonsAccountAndSparesTheAccountWithTheSameId() throws Exception {
        String token = token();
        int id = jdbc.queryForObject("SELECT GREATEST(IFNULL(MAX(u.id),0),(SELECT IFNULL(MAX(id),0) FROM account)) + 100 FROM user u",
                Integer.class);
        String userId = unique("uid");
        jdbc.update("INSERT INTO user(id,user_id,user_name) VALUES (?,?,?)", id, userId, unique("gone"));
        // One account shares only the numeric id; the other is linked through user_id. Removal
        // must delete only the second.
        jdbc.update("INSERT INTO account(id,account_name,user_id) VALUES (?,?,?)", id, unique("other"), unique("x"));
        jdbc.update("INSERT INTO account(account_name,user_id) VALUES (?,?)", unique("own"), userId);

        JSONObject removed = getWith("/user/remove", token, "userIds", id + "");
        assertEquals(10000, removed.getInteger("code"));
        assertTrue(removed.getBoolean("success"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM user WHERE id=?", Integer.class, id));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM account WHERE user_id=?", Integer.class, userId));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM account WHERE id=?", Integer.class, id));
        // Removing the same user a second time answers 10002.
        assertEquals(10002, getWith("/user/remove", token, "userIds", id + "").getInteger("code"));
    }
}
