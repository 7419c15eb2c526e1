/*
 * Offers add, edit, remove and search endpoints for users, each forwarding to IUserService. Most
 * return the service's Result, while the search returns a JSONObject built by the service.
 */
package com.selrivik.admin.system.controller;

import com.alibaba.fastjson.JSONObject;
import com.selrivik.admin.system.entity.User;
import com.selrivik.admin.system.service.IUserService;
import com.selrivik.common.utils.Result;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/user")
public class SysUserController {

    @Autowired
    private IUserService iUserService;

    @PostMapping("/add")
    public Result addUser(@RequestBody User user){

        return iUserService.addUser(user);
    }

    @PostMapping("/edit")
    public Result updateUser(@RequestBody User user){
        return iUserService.updateUser(user);
    }

    /**
     * Any HTTP method reaches removal; userIds binds from repeated or comma-separated values and
     * is passed over as one list.
     */
    @RequestMapping("/remove")
    public Result removeUser(
            @RequestParam("userIds") List<Integer> userIds){
        return iUserService.removeUser(userIds);
    }

    @PostMapping("/list")
    public JSONObject listUser(@RequestBody Map map){
        // pageNum and pageSize must arrive as JSON integers, because the casts unbox them; a
        // missing key or a string such as "1" fails before the service is called. searchStr may be
        // absent and then passes as null.
        int pageNum = (int) map.get("pageNum");
        int pageSize = (int) map.get("pageSize");
        String searchStr = (String) map.get("searchStr");
        return iUserService.findUserAccount(searchStr, pageNum, pageSize);
    }

}
