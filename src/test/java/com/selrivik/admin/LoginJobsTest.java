/*
 * Covers the /my endpoints and the token check on protected paths, calling the application through
 * MockMvc and seeding account rows with JdbcTemplate. /my/login reads the account table, while
 * /my/loginMultilevel reads sys_account_multilevel and also needs a captcha code; multilevelLogin
 * fetches that code from /my/send and reads it back from Redis under the key "localhost". Tokens
 * from the answers are checked both by calling a protected path and directly with TokenSign. The
 * X-farm test passes a null token to every call.
 */
package com.selrivik.admin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selrivik.admin.device.service.IDevice;
import com.selrivik.common.token.TokenSign;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** /my: logins, captcha, logout, getToken, X farms; and the JWT check on protected paths. */
class LoginJobsTest extends ApiTestBase {

    /**
     * Injected so that the JWT test can assert that this bean exists in the context.
     */
    @Autowired
    IDevice device;

    /**
     * A login body without a captcha code: enough for /my/login, and for /my/loginMultilevel it
     * yields the captcha refusal.
     */
    private JSONObject login(String url, String name, String password) throws Exception {
        return postJson(url, Map.of("accountName", name, "password", password), null);
    }

    @Test
    void loginWithAccountTableGivesTokenOrRefusesByStatus() throws Exception {
        String ok = unique("acc"), off = unique("acc"), stopped = unique("acc");
        // Three rows with status 1, 0 and -1; each logs in or is refused with its own code.
        jdbc.update("INSERT INTO account(account_name,password,account_status) VALUES (?,'pw',1),(?,'pw',0),(?,'pw',-1)",
                ok, off, stopped);
        int id = jdbc.queryForObject("SELECT id FROM account WHERE account_name=?", Integer.class, ok);

        JSONObject data = login("/my/login", ok, "pw").getJSONObject("data");
        assertEquals(id, data.getInteger("id"));
        assertEquals(ok, data.getString("accountName"));
        MockHttpServletRequest req = new MockHttpServletRequest();
        req.addHeader("token", data.getString("token"));
        // TokenSign reads the token from the "token" header and yields the id of the account it
        // was issued for.
        assertEquals(id, TokenSign.getMemberIdByJwtToken(req));

        // With the same password otherwise, a wrong password gives 10002, status 0 gives 10003 and
        // status -1 gives 10004.
        assertEquals(10002, login("/my/login", ok, "wrong").getInteger("code"));
        assertEquals(10003, login("/my/login", off, "pw").getInteger("code"));
        assertEquals(10004, login("/my/login", stopped, "pw").getInteger("code"));
    }

    @Test
    void loginMultilevelGivesTokenOrRefuses() throws Exception {
        String ok = unique("ml"), off = unique("ml");
        jdbc.update("INSERT INTO sys_account_multilevel(account,password,pid,pids,account_status) VALUES (?,'pw',1,'0,1',1),(?,'pw',1,'0,1',0)",
                ok, off);
        int id = jdbc.queryForObject("SELECT id FROM sys_account_multilevel WHERE account=?", Integer.class, ok);

        JSONObject answer = postJson("/my/loginMultilevel", multilevelLogin(ok, "pw"), null);
        assertEquals(10000, answer.getInteger("code"));
        JSONObject data = answer.getJSONObject("data");
        assertEquals(id, data.getInteger("id"));
        // MockMvc requests carry the remote host "localhost" by default, which is reported as
        // loginIp and is also the Redis key that multilevelLogin reads the code from.
        assertEquals("localhost", data.getString("loginIp"));
        assertTrue(TokenSign.verify(data.getString("token")));

        // Here the codes differ from /my/login: a wrong password gives 10001 and a disabled
        // account 10002.
        assertEquals(10001, postJson("/my/loginMultilevel", multilevelLogin(ok, "wrong"), null).getInteger("code"));
        assertEquals(10002, postJson("/my/loginMultilevel", multilevelLogin(off, "pw"), null).getInteger("code"));
    }

    @Test
    void loginMultilevelNeedsTheCaptchaOnce() throws Exception {
        String ok = unique("ml");
        jdbc.update("INSERT INTO sys_account_multilevel(account,password,pid,pids,account_status) VALUES (?,'pw',1,'0,1',1)", ok);
        // With no code at all the answer is 10001 and the captcha-error message, the same code
        // that a wrong password gets.
        JSONObject none = login("/my/loginMultilevel", ok, "pw");
        assertEquals(List.of(10001, "验证码错误"), List.of(none.getInteger("code"), none.getString("message")));
        // body keeps the real code: a copy with "x" fails first, and the original then fails too,
        // because the failed try used up the stored code.
        String body = multilevelLogin(ok, "pw");
        JSONObject wrongCode = JSON.parseObject(body);
        wrongCode.put("code", "x");
        assertEquals(10001, postJson("/my/loginMultilevel", wrongCode, null).getInteger("code"));
        assertEquals(10001, postJson("/my/loginMultilevel", body, null).getInteger("code"), "the code went with the failed try");
        // A fresh fetch from /my/send stores a new code; it serves one login, and the same body
        // sent again is refused.
        body = multilevelLogin(ok, "pw");
        assertEquals(10000, postJson("/my/loginMultilevel", body, null).getInteger("code"));
        assertEquals(10001, postJson("/my/loginMultilevel", body, null).getInteger("code"), "a code serves one login");
    }

    @Test
    void captchaImageAndItsCodeKeptFiveMinutesUnderTheCallersHost() throws Exception {
        String host = unique("host");
        // A unique remote host puts the code under its own Redis key instead of "localhost", apart
        // from other tests.
        MockHttpServletResponse response = mvc.perform(get("/my/send").with(r -> {
            r.setRemoteHost(host);
            return r;
        })).andReturn().getResponse();
        assertEquals("image/jpeg", response.getContentType());
        // The image is 120 pixels wide and the stored code has 4 characters.
        assertEquals(120, ImageIO.read(new ByteArrayInputStream(response.getContentAsByteArray())).getWidth());
        assertEquals(4, redis.opsForValue().get(host).length());
        // The expiry must be between 1 and 300 seconds, so the code is kept for at most five
        // minutes; the key is deleted afterwards.
        long ttl = redis.getExpire(host, TimeUnit.SECONDS);
        assertTrue(ttl > 0 && ttl <= 300, "ttl " + ttl);
        redis.delete(host);
    }

    @Test
    void logoutAnswersSuccess() throws Exception {
        // Logout is sent any name and password and no token, and still succeeds.
        JSONObject done = call(get("/my/logout").param("accountName", "a").param("password", "b"), null);
        assertEquals(10000, done.getIntValue("code"));
        assertTrue(done.getBooleanValue("success"));
    }

    @Test
    void jwtCheckRefusesMissingOrBadTokensAndPassesSignedOnes() throws Exception {
        String sub = unique("ml");
        jdbc.update("INSERT INTO sys_account_multilevel(account,password,pid,pids,account_status) VALUES (?,'pw',1,'0,1',1)", sub);
        // No token and a malformed one both answer 10009, while admin's token passes with 10000.
        assertEquals(10009, call(get("/account/list"), null).getInteger("code"));
        assertEquals(10009, call(get("/account/list"), "bad.token.here").getInteger("code"));
        assertEquals(10000, call(get("/account/list"), token()).getInteger("code"));

        // getToken answers an empty body with no header and for the sub-account's token; only the
        // super user's token gets a token string back.
        assertEquals("", mvc.perform(post("/my/getToken")).andReturn().getResponse().getContentAsString());
        String subToken = postJson("/my/loginMultilevel", multilevelLogin(sub, "pw"), null).getJSONObject("data").getString("token");
        assertEquals("", mvc.perform(post("/my/getToken").header("token", subToken)).andReturn().getResponse().getContentAsString());
        String superToken = mvc.perform(post("/my/getToken").header("token", token())).andReturn().getResponse().getContentAsString();
        // The returned token works on a protected path and maps to id 1, while a request with no
        // header maps to null.
        assertEquals(10000, call(get("/account/list"), superToken).getInteger("code"));
        MockHttpServletRequest req = new MockHttpServletRequest();
        req.addHeader("token", superToken);
        assertEquals(1, TokenSign.getMemberIdByJwtToken(req));
        assertNull(TokenSign.getMemberIdByJwtToken(new MockHttpServletRequest()));
        assertNotNull(device);
    }

    @Test
    void xFarmsAddListUpdateRemoveAndActiveListExcludesTheGivenId() throws Exception {
        String a = unique("xa"), b = unique("xb"), c = unique("xc");
        // a and b are added active, c inactive.
        for (Object[] farm : new Object[][] {{a, true}, {b, true}, {c, false}}) {
            assertEquals(10000, postJson("/my/xadd", Map.of("farmName", farm[0], "rowStatus", farm[1]), null).getInteger("code"));
        }
        Map<String, Integer> ids = names(getWith("/my/xlist", null).getJSONArray("data"));
        assertTrue(ids.keySet().containsAll(List.of(a, b, c)));

        // Asked with a's id, the active list holds b but neither a, the id given, nor c, which is
        // inactive.
        Map<String, Integer> active = names(getWith("/my/xfarmList", null, "id", ids.get(a) + "").getJSONArray("data"));
        assertTrue(active.containsKey(b));
        assertFalse(active.containsKey(a) || active.containsKey(c));

        // Switching b to inactive drops it from the active list as well.
        postJson("/my/xupdate", Map.of("id", ids.get(b), "rowStatus", false), null);
        assertFalse(names(getWith("/my/xfarmList", null, "id", ids.get(a) + "").getJSONArray("data")).containsKey(b));

        // xremove deletes c, so the full list no longer holds it.
        getWith("/my/xremove", null, "id", ids.get(c) + "");
        assertFalse(names(getWith("/my/xlist", null).getJSONArray("data")).containsKey(c));
    }

    /**
     * Each element becomes a JSONObject through JSON.toJSON; elements without farmName are
     * dropped, and on a repeated name the first id is kept, so toMap does not throw.
     */
    private static Map<String, Integer> names(JSONArray farms) {
        return farms.stream().map(o -> (JSONObject) JSON.toJSON(o))
                .filter(f -> f.getString("farmName") != null)
                .collect(Collectors.toMap(f -> f.getString("farmName"), f -> f.getInteger("id"), (x, y) -> x));
    }
}
