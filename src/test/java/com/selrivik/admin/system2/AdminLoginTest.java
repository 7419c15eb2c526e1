/*
 * Checks the /admin/my endpoints with the MockMvc and JDBC helpers of AdminTestBase, which logs
 * admin in before each test. Each test makes its own sys_account_multilevel rows under unique
 * names, then logs in through one of the endpoints. It proves the token by calling
 * /admin/accountMultilevel/getDetail, which must answer with the same id. Some tests change rows
 * directly with jdbc between calls, such as last_farm_id or account_status, to fix what the next
 * answer must hold. The register test deletes the files it uploaded even when an assertion fails.
 */
package com.selrivik.admin.system2;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMultipartHttpServletRequestBuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** /admin/my: probe, the three multi-level logins, getToken, captcha, logout, register. */
class AdminLoginTest extends AdminTestBase {

    /**
     * Map.of throws NullPointerException on a null value, so both arguments must be set.
     */
    private Map<String, String> cred(String account, String password) {
        return Map.of("accountName", account, "password", password);
    }

    @Test
    void probeGetTokenAndLogout() throws Exception {
        // Decoded as UTF-8 explicitly because the probe text is not ASCII.
        assertEquals("线上服务器1", mvc.perform(get("/admin/my/test")).andReturn().getResponse()
                .getContentAsString(StandardCharsets.UTF_8));
        // getToken answers an empty body with no token header, and also below with an ordinary
        // sub-account's token. Only admin's token gets a new one, and menu/list1 must then accept
        // that token.
        assertEquals("", mvc.perform(post("/admin/my/getToken")).andReturn().getResponse().getContentAsString());
        String sub = unique("gt");
        account(sub, "1");
        assertEquals("", mvc.perform(post("/admin/my/getToken").header("token", login(sub))).andReturn().getResponse().getContentAsString());
        String superToken = mvc.perform(post("/admin/my/getToken").header("token", admin)).andReturn().getResponse().getContentAsString();
        assertEquals(10000, postJson("/admin/menu/list1", "{}", superToken).getIntValue("code"));
        // logout is a GET that takes made-up credentials as parameters and no token, and it still
        // succeeds.
        JSONObject out = call(get("/admin/my/logout").param("accountName", "a").param("password", "b"), null);
        assertEquals(10000, out.getIntValue("code"));
        assertTrue(out.getBooleanValue("success"));
    }

    @Test
    void threeLoginShapesAndTheirRefusals() throws Exception {
        String account = unique("ml");
        int id = account(account, "7,8");

        JSONObject full = postJson("/admin/my/loginMultilevel", cred(account, "123456"), null).getJSONObject("data");
        assertEquals(id, full.getIntValue("id"));
        assertEquals(account, full.getString("accountName"));
        assertEquals("7,8", full.getString("farmId"));
        assertEquals(7, full.getIntValue("lastFarmId"), "no last farm: the first of farm_ids");
        assertNotNull(full.getString("created"));
        assertEquals(id, postJson("/admin/accountMultilevel/getDetail", "{}", full.getString("token"))
                .getJSONObject("data").getIntValue("id"));

        // Set directly so that logoutClient must report the stored 8, not the 7 that the first of
        // "7,8" gives.
        jdbc.update("UPDATE sys_account_multilevel SET last_farm_id=8 WHERE id=?", id);
        // logoutClient nests the account under sysAccountMultilevel, names it in the field
        // account, and leaves created out.
        JSONObject client = postJson("/admin/my/logoutClient", cred(account, "123456"), null).getJSONObject("data");
        assertEquals(account, client.getJSONObject("sysAccountMultilevel").getString("account"));
        assertEquals(8, client.getIntValue("lastFarmId"));
        assertNull(client.get("created"));
        JSONObject detail = postJson("/admin/accountMultilevel/getDetail", "{}", client.getString("token"));
        assertEquals(id, detail.getJSONObject("data").getIntValue("id"));

        // logoutOne answers with the bare token string as data.
        String bare = postJson("/admin/my/logoutOne", cred(account, "123456"), null).getString("data");
        assertEquals(id, postJson("/admin/accountMultilevel/getDetail", "{}", bare).getJSONObject("data").getIntValue("id"));

        // All three logins refuse a wrong password in the same way.
        for (String path : new String[] {"loginMultilevel", "logoutClient", "logoutOne"}) {
            JSONObject wrong = postJson("/admin/my/" + path, cred(account, "bad"), null);
            assertEquals(10001, wrong.getIntValue("code"));
            assertEquals("账号不存在或密码错误.", wrong.getString("message"));
        }
        // The account is disabled only after the checks above; the right password now gives 10002,
        // not 10001.
        jdbc.update("UPDATE sys_account_multilevel SET account_status=0 WHERE id=?", id);
        JSONObject off = postJson("/admin/my/loginMultilevel", cred(account, "123456"), null);
        assertEquals(10002, off.getIntValue("code"));
        assertEquals("账号未启用.", off.getString("message"));
    }

    @Test
    void captchaKeptInRedisForTheCaller() throws Exception {
        // The key is localhost, the host name a MockMvc request reports; deleting it first makes
        // hasKey prove that this request wrote it.
        redis.delete("localhost");
        MockHttpServletResponse img = mvc.perform(get("/admin/my/send")).andReturn().getResponse();
        assertEquals("image/jpeg", img.getContentType());
        assertTrue(img.getContentAsByteArray().length > 0);
        assertTrue(redis.hasKey("localhost"));
        // getExpire gives seconds, or -1 when there is no expiry and -2 when there is no key, so
        // ttl > 0 rules both out.
        long ttl = redis.getExpire("localhost");
        assertTrue(ttl > 0 && ttl <= 300);
    }

    /**
     * With a two-digit prefix this makes 11 digits: nanoTime 123456789012345 keeps 789012345, so
     * phone("13") gives 13789012345. A time of fewer than nine digits would make substring throw.
     */
    private static String phone(String prefix) {
        String n = String.valueOf(System.nanoTime());
        return prefix + n.substring(n.length() - 9);
    }

    private JSONObject register(String userName, String phone, MockMultipartFile img) throws Exception {
        MockMultipartHttpServletRequestBuilder req = multipart("/admin/my/register");
        if (img != null) {
            req.file(img);
        }
        return call(req.param("userName", userName).param("phone", phone).param("openId", "o"), null);
    }

    @Test
    void registerKeepsTheImageAndChecksThePhone() throws Exception {
        String phone = phone("13");
        // Listed first so that the cleanup deletes only the file this registration writes.
        List<String> before = uploads();
        byte[] bytes = "picture".getBytes(StandardCharsets.UTF_8);
        JSONObject data = register("reg", phone, new MockMultipartFile("imgUrl", "a.png", "image/png", bytes))
                .getJSONObject("data");
        JSONObject row = data.getJSONObject("sysAccountMultilevel");
        // The answer reports where the image went: an absolute path straight inside upload.path,
        // holding the uploaded bytes unchanged.
        File saved = new File(row.getString("imgUrl"));
        try {
            assertTrue(saved.isAbsolute());
            assertEquals(new File(uploadPath).getAbsoluteFile(), saved.getParentFile());
            assertEquals("picture", Files.readString(saved.toPath()));
        } finally {
            // Runs in finally so that a failed assertion above still removes the uploaded file.
            dropUploadsBut(before);
        }
        Map<String, Object> db = jdbc.queryForMap("SELECT * FROM sys_account_multilevel WHERE id=?", data.getIntValue("id"));
        assertEquals(phone, db.get("account"));
        String password = row.getString("password");
        assertEquals(password, db.get("password"));
        // A second registration must get a different 10-character password, so the first one is
        // not a fixed value.
        assertTrue(password.length() == 10 && !password.equals(register("reg5", phone("17"), null)
                .getJSONObject("data").getJSONObject("sysAccountMultilevel").getString("password")), "a first password of its own");
        assertEquals("25", db.get("farm_ids"));
        assertEquals(saved.getPath(), db.get("img_url"));
        assertEquals(data.getIntValue("id"),
                postJson("/admin/accountMultilevel/getDetail", "{}", data.getString("token")).getJSONObject("data").getIntValue("id"));

        // Both refusals share code 10001 and differ only in message: first a phone already taken,
        // then a 5-digit one.
        JSONObject used = register("reg2", phone, null);
        assertEquals(10001, used.getIntValue("code"));
        assertEquals("该手机号或身份证号已被使用！", used.getString("message"));
        JSONObject bad = register("reg3", "12345", null);
        assertEquals(10001, bad.getIntValue("code"));
        assertEquals("手机号格式错误！", bad.getString("message"));

        String phone2 = phone("15");
        JSONObject noImg = register("reg4", phone2, null);
        assertEquals(10000, noImg.getIntValue("code"));
        // Without an image, imgUrl is stored as an empty string; a missing key would make
        // getString give null and fail.
        assertEquals("", noImg.getJSONObject("data").getJSONObject("sysAccountMultilevel").getString("imgUrl"));
    }
}
