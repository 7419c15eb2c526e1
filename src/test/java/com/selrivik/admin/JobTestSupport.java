package com.selrivik.admin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Logs in sub-accounts of admin (ids other than 1), made fresh for each test. */
abstract class JobTestSupport extends ApiTestBase {

    record Sub(int id, String account, String token) {
    }

    /** A new enabled sys_account_multilevel row under admin (pids "0,1"), logged in through /my/loginMultilevel. */
    Sub sub(String farmIds) throws Exception {
        String account = unique("sub");
        jdbc.update("INSERT INTO sys_account_multilevel(account,password,user_name,pid,pids,account_status,farm_ids)"
                + " VALUES (?,'123456',?,1,'0,1',1,?)", account, account, farmIds);
        JSONObject data = postJson("/my/loginMultilevel", multilevelLogin(account, "123456"), null)
                .getJSONObject("data");
        return new Sub(data.getInteger("id"), account, data.getString("token"));
    }

    /** Ids of every node of a menu tree answer, depth first. */
    static List<Integer> treeIds(JSONArray nodes) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            ids.add(nodes.getJSONObject(i).getInteger("id"));
            ids.addAll(treeIds(nodes.getJSONObject(i).getJSONArray("children")));
        }
        return ids;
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
