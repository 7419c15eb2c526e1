package com.selrivik.admin;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.BeforeEach;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Token and a farm of its own for each test. */
public abstract class FarmTestBase extends ApiTestBase {

    protected String token;
    protected int farm;

    @BeforeEach
    void setUpFarm() throws Exception {
        token = token();
        farm = 100000 + (int) (System.nanoTime() % 900_000_000);
    }

    /** Posts and expects code 10000. */
    protected JSONObject post(String url, Object body) throws Exception {
        JSONObject r = postJson(url, body, token);
        assertEquals(10000, r.getIntValue("code"), url + " " + r);
        return r;
    }

    /** A body with this test's farmId and the given keys and values. */
    protected JSONObject body(Object... kv) {
        JSONObject o = new JSONObject(true);
        o.put("farmId", String.valueOf(farm));
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }
}
