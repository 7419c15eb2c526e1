/*
 * Exercises the sub-account endpoints from the view of one logged-in account: creating
 * sub-accounts, listing them by subtree and by farm, refusing changes from an account outside that
 * subtree, and editing the caller's own profile and image. The hierarchy is checked through pid
 * and the comma path pids, read straight from sys_account_multilevel. The image tests count files
 * in the upload folder before and after each upload and delete the new ones again.
 */
package com.selrivik.admin.system2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

/** /admin/accountMultilevel. */
class AdminAccountMultilevelTest extends AdminTestBase {

    /**
     * Keeps the row ids in response order, so tests compare both which rows came back and their
     * order.
     */
    private static List<Integer> ids(JSONArray rows) {
        return rows.stream().map(r -> ((JSONObject) r).getInteger("id")).collect(Collectors.toList());
    }

    @Test
    void subAccountsOfTheCaller() throws Exception {
        String boss = unique("boss");
        int bossId = account(boss, "1");
        String token = login(boss);

        String name = unique("sub");
        assertEquals("添加成功", postJson("/admin/accountMultilevel/add",
                Map.of("account", name, "password", "p", "userName", name, "farmIds", "41,42", "accountStatus", 1), token)
                .getString("message"));
        // A second add with an account name already taken answers 10001.
        assertEquals(10001, postJson("/admin/accountMultilevel/add", Map.of("account", name, "password", "p"), token)
                .getIntValue("code"));
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM sys_account_multilevel WHERE account=?", name);
        int sub = (Integer) row.get("id");
        // The new sub-account's pid is the caller, and its pids is the caller's own path followed
        // by the caller's id, here 0,1,bossId.
        assertEquals(bossId, row.get("pid"));
        assertEquals("0,1," + bossId, row.get("pids"));
        // not below boss, though its pids hold boss's id as a substring
        insert("INSERT INTO sys_account_multilevel(account,user_name,pid,pids,farm_ids) VALUES (?,?,1,?,'42')",
                unique("far"), name + "x", "0,1," + bossId + "1");

        // An empty search returns the caller first and then its sub-account.
        JSONObject mineAndBelow = postJson("/admin/accountMultilevel/list", Map.of("pageNum", 1, "pageSize", 10, "searchStr", ""), token)
                .getJSONObject("data");
        assertEquals(List.of(bossId, sub), ids(mineAndBelow.getJSONArray("records")));
        // A search string limits the rows to matching names, so the caller drops out.
        assertEquals(List.of(sub), ids(postJson("/admin/accountMultilevel/list", Map.of("pageNum", 1, "pageSize", 10, "searchStr", name),
                token).getJSONObject("data").getJSONArray("records")));
        // listSubordinate leaves the caller out and returns only accounts below it.
        JSONArray below = postJson("/admin/accountMultilevel/listSubordinate",
                Map.of("pageNum", 1, "pageSize", 10, "searchStr", name), token).getJSONObject("data").getJSONArray("records");
        assertEquals(List.of(sub), ids(below));
        // A search that matches nothing answers total 0 rather than an error.
        assertEquals(0, postJson("/admin/accountMultilevel/listSubordinate",
                Map.of("pageNum", 1, "pageSize", 10, "searchStr", "zz" + name), token).getJSONObject("data").getIntValue("total"));
        // Farm 42 matches the sub-account's list 41,42, while the decoy in farm 42 is not below
        // the caller. Farm 4 must not match 41 or 42 by their leading digit.
        assertEquals(List.of(sub), ids(postJson("/admin/accountMultilevel/listSubordinateByFarm", Map.of("farmId", "42"), token)
                .getJSONArray("data")));
        assertTrue(postJson("/admin/accountMultilevel/listSubordinateByFarm", Map.of("farmId", "4"), token)
                .getJSONArray("data").isEmpty());

        String stranger = unique("st");
        account(stranger, "1");
        String other = login(stranger);
        // An account outside the caller's subtree is refused on update, status change, findOne and
        // remove, each with the same message.
        for (JSONObject refused : List.of(postJson("/admin/accountMultilevel/update", Map.of("id", sub, "userName", "x"), other),
                getWith("/admin/accountMultilevel/setAccountStatus", other, "ids", "" + sub, "status", "0"),
                getWith("/admin/accountMultilevel/findOne", other, "id", "" + sub),
                getWith("/admin/accountMultilevel/remove", other, "userIds", "" + sub))) {
            assertEquals("无权操作该账号", refused.getString("message"));
        }
        // Comparing the whole row before and after shows the refused calls changed nothing.
        assertEquals(row, jdbc.queryForMap("SELECT * FROM sys_account_multilevel WHERE id=?", sub), "not boss's sibling's to change");
        assertEquals("修改成功", postJson("/admin/accountMultilevel/update", Map.of("id", sub, "userName", "renamed"), token)
                .getString("message"));
        // Status 0 pauses the account and status 1 enables it again, each with its own message;
        // findOne between the two reads accountStatus 0.
        assertEquals("你选择的账号已经暂停启用。", getWith("/admin/accountMultilevel/setAccountStatus", token,
                "ids", "" + sub, "status", "0").getString("message"));
        JSONObject one = getWith("/admin/accountMultilevel/findOne", token, "id", "" + sub).getJSONObject("data");
        assertEquals("renamed", one.getString("userName"));
        assertEquals(0, one.getIntValue("accountStatus"));
        assertEquals("你选择的账号已经启用。", getWith("/admin/accountMultilevel/setAccountStatus", token,
                "ids", "" + sub, "status", "1").getString("message"));

        // A group link is added so remove can be shown to delete the account's account_group rows
        // as well.
        jdbc.update("INSERT INTO account_group(account_id,group_id) VALUES (?,1)", sub);
        assertEquals("删除成功", getWith("/admin/accountMultilevel/remove", token, "userIds", "" + sub).getString("message"));
        // Both counts are summed in one query, so 0 means neither the account nor its group link
        // is left.
        assertEquals(0, jdbc.queryForObject("SELECT (SELECT COUNT(*) FROM sys_account_multilevel WHERE id=?)"
                + " + (SELECT COUNT(*) FROM account_group WHERE account_id=?)", Integer.class, sub, sub));
    }

    @Test
    void myOwnAccount() throws Exception {
        String me = unique("me");
        int id = account(me, "9,8");
        String token = login(me);

        JSONObject first = getWith("/admin/accountMultilevel/getLastFarmId", token);
        // The first farm, 9 of 9,8, comes back as a string and is also stored in last_farm_id; the
        // next call reads the stored value back as a number.
        assertEquals("9", first.get("data"), "no last farm yet: the first farm, kept");
        assertEquals(9, jdbc.queryForObject("SELECT last_farm_id FROM sys_account_multilevel WHERE id=?", Integer.class, id));
        assertEquals(9, getWith("/admin/accountMultilevel/getLastFarmId", token).get("data"));
        String unbound = unique("me");
        // This account is inserted without farm_ids, so getLastFarmId answers a message instead of
        // a farm.
        insert("INSERT INTO sys_account_multilevel(account,password,pid,pids,account_status) VALUES (?,'123456',1,'0,1',1)", unbound);
        assertEquals("该账号没有绑定牧场", getWith("/admin/accountMultilevel/getLastFarmId", login(unbound)).getString("message"));

        // The upload folder's file list is taken first, to count new files and to delete them at
        // the end.
        List<String> before = uploads();
        MockMultipartFile img = new MockMultipartFile("img", "a.png", "image/png", "face".getBytes());
        assertEquals(10000, call(multipart("/admin/accountMultilevel/editImg").file(img), token).getIntValue("code"));
        // img_url holds the path of the stored image file.
        File face = new File(jdbc.queryForObject("SELECT img_url FROM sys_account_multilevel WHERE id=?", String.class, id));
        assertTrue(face.isFile());
        assertEquals(before.size() + 1, uploads().size(), "the image is kept once");

        postJson("/admin/accountMultilevel/updateUserName", Map.of("userName", me + "n"), token);
        assertEquals(me + "n", postJson("/admin/accountMultilevel/getDetail", "{}", token).getJSONObject("data").getString("userName"));

        // updateUser takes the name, phone and image together as one multipart request and answers
        // the updated account.
        JSONObject updated = call(multipart("/admin/accountMultilevel/updateUser").file(img)
                .param("userName", me + "u").param("phone", "13912345678"), token).getJSONObject("data");
        assertEquals("13912345678", updated.getString("phone"));
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM sys_account_multilevel WHERE id=?", id);
        assertEquals(me + "u", row.get("user_name"));
        assertTrue(new File((String) row.get("img_url")).isFile());
        // Each image upload adds one file, here the second.
        assertEquals(before.size() + 2, uploads().size());
        // Deleting the new files leaves the upload folder as it was before the test.
        dropUploadsBut(before);

        // Phone 12 is refused, and getDetail still shows the old name, so a bad phone rejects the
        // whole update, name included.
        JSONObject badPhone = call(multipart("/admin/accountMultilevel/updateUser").param("userName", "x").param("phone", "12"), token);
        assertEquals("手机号格式错误！", badPhone.getString("message"));
        assertEquals(me + "u", postJson("/admin/accountMultilevel/getDetail", "{}", token).getJSONObject("data").getString("userName"));
    }
}
