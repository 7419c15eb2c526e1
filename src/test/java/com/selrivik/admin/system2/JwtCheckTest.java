/*
 * Checks which paths answer without a token, and that guarded ones give code 10009 both with no
 * token and with a malformed one. The second test gets tokens from /my/login for an account row
 * and from /admin/my/loginMultilevel. It requires both of them, and admin's token, to get past the
 * check.
 */
package com.selrivik.admin.system2;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;

/** The one JWT check: which paths are open, and that both login schemes' tokens pass. */
class JwtCheckTest extends AdminTestBase {

    @Test
    void openPathsAndGuardedPaths() throws Exception {
        assertEquals(200, mvc.perform(get("/admin/my/test")).andReturn().getResponse().getStatus());
        assertEquals(10000, postJson("/admin/earmark/list", Map.of("farmId", "-1"), null).getIntValue("code"));
        assertEquals(10000, getWith("/admin/screendata/getDate", null).getIntValue("code"));
        // Reaching the wrong-password message shows that /my/login passed the check without a
        // token.
        assertEquals("账号不存在或密码错误.",
                postJson("/my/login", Map.of("accountName", unique("nobody"), "password", "x"), null).getString("message"));

        for (String route : new String[] {"POST /admin/menu/list1", "GET /admin/farm/getFarm", "POST /admin/user/list",
                "POST /menu/list"}) {
            // Each route is a method and a path, split at the space.
            String[] mp = route.split(" ");
            assertEquals(10009, call(request(HttpMethod.valueOf(mp[0]), mp[1]), null).getIntValue("code"), route);
            assertEquals(10009, call(request(HttpMethod.valueOf(mp[0]), mp[1]), "not-a-token").getIntValue("code"), route);
        }
    }

    @Test
    void tokensOfBothLoginSchemesPass() throws Exception {
        String account = unique("acc");
        // Inserted with account_status 1 and password pw, which /my/login then accepts.
        jdbc.update("INSERT INTO account(account_name,password,account_status) VALUES (?,'pw',1)", account);
        String accountToken = postJson("/my/login", Map.of("accountName", account, "password", "pw"), null)
                .getJSONObject("data").getString("token");
        String multilevel = unique("ml");
        account(multilevel, "1");
        String multilevelToken = postJson("/admin/my/loginMultilevel", Map.of("accountName", multilevel, "password", "123456"), null)
                .getJSONObject("data").getString("token");

        for (String token : new String[] {accountToken, multilevelToken, admin}) {
            // Only 10009 is ruled out; the endpoint's own answer may differ between the three
            // tokens.
            assertNotEquals(10009, postJson("/admin/menu/list1", "{}", token).getIntValue("code"));
        }
    }
}
