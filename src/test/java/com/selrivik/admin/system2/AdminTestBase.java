package com.selrivik.admin.system2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selrivik.admin.ApiTestBase;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.List;

/** Rows and logins for the /admin/... tests. */
abstract class AdminTestBase extends ApiTestBase {

    @Value("${upload.path}")
    String uploadPath;

    /** Token of admin (id 1); taken first, so that id 1 is admin's in a fresh database. */
    String admin;

    @BeforeEach
    void loginAdmin() throws Exception {
        admin = token();
    }

    /** Names of the files now in upload.path. */
    List<String> uploads() {
        String[] names = new File(uploadPath).list();
        return names == null ? List.of() : List.of(names);
    }

    /** Deletes the uploaded files that were not there before. */
    void dropUploadsBut(List<String> before) {
        for (String name : uploads()) {
            if (!before.contains(name)) {
                new File(uploadPath, name).delete();
            }
        }
    }

    /** Runs an INSERT and returns the new AUTO id. */
    int insert(String sql, Object... args) {
        KeyHolder keys = new GeneratedKeyHolder();
        jdbc.update(con -> {
            PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            return ps;
        }, keys);
        return keys.getKey().intValue();
    }

    /** A new enabled sys_account_multilevel row (password 123456) under admin. */
    int account(String account, String farmIds) {
        return insert("INSERT INTO sys_account_multilevel(account,password,user_name,pid,pids,account_status,farm_ids)"
                + " VALUES (?,'123456',?,1,'0,1',1,?)", account, account, farmIds);
    }

    /** Token of an account, through /admin/my/logoutOne (the token-only login). */
    String login(String account) throws Exception {
        return postJson("/admin/my/logoutOne", "{\"accountName\":\"" + account + "\",\"password\":\"123456\"}", null)
                .getString("data");
    }

    /** The node with this id in a menu tree answer, or null. */
    static JSONObject node(JSONArray nodes, int id) {
        for (int i = 0; i < nodes.size(); i++) {
            JSONObject n = nodes.getJSONObject(i);
            JSONObject found = n.getInteger("id") == id ? n : node(n.getJSONArray("children"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
