package com.selrivik.admin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Runs the whole application against MariaDB (database selrivik_test) and Redis, and calls it as a
 * client would. Each test makes the rows it needs. The stand-in for the outside hosts
 * (stubs/OutsideHosts.java) is started first when it isn't running: it writes stubs/hosts, which
 * the test JVM resolves host names with.
 */
@SpringBootTest(properties = "DB_NAME=selrivik_test")
@AutoConfigureMockMvc
public abstract class ApiTestBase {

    private static final Path HOSTS = Path.of("stubs", "hosts");

    static {
        if (!listening(8091) || !Files.exists(HOSTS)) {
            try {
                Process stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/OutsideHosts.java")
                        .inheritIO().start();
                Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
                for (int i = 0; i < 120 && !(listening(8091) && Files.exists(HOSTS)); i++) {
                    Thread.sleep(500);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static boolean listening(int port) {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected JdbcTemplate jdbc;
    @Autowired
    protected StringRedisTemplate redis;

    /** Token of account "admin" (sys_account_multilevel id 1, the super user). */
    protected String token() throws Exception {
        jdbc.update("INSERT IGNORE INTO sys_account_multilevel(id,account,password,user_name,pid,pids,account_status,farm_ids)"
                + " VALUES (1,'admin','123456','管理员',0,'0',1,'1')");
        return postJson("/my/loginMultilevel", multilevelLogin("admin", "123456"), null).getJSONObject("data").getString("token");
    }

    /** Body of a /my/loginMultilevel call, with the code of a captcha just fetched from /my/send. */
    protected String multilevelLogin(String account, String password) throws Exception {
        mvc.perform(get("/my/send"));
        return JSON.toJSONString(Map.of("accountName", account, "password", password, "code", redis.opsForValue().get("localhost")));
    }

    /** Performs the request with the token (if any) and returns the JSON body. */
    protected JSONObject call(MockHttpServletRequestBuilder request, String token) throws Exception {
        if (token != null) {
            request.header("token", token);
        }
        String body = mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return JSON.parseObject(body);
    }

    protected JSONObject postJson(String url, Object body, String token) throws Exception {
        return call(post(url).contentType(MediaType.APPLICATION_JSON)
                .content(body instanceof String ? (String) body : JSON.toJSONString(body)), token);
    }

    protected JSONObject getWith(String url, String token, String... params) throws Exception {
        MockHttpServletRequestBuilder request = get(url);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return call(request, token);
    }

    /** A name no earlier run has used. */
    protected static String unique(String prefix) {
        return prefix + System.nanoTime();
    }
}
