/*
 * REST endpoints under /admin/auth that link accounts to groups and groups to menus and read those
 * links back. Six handlers pass request values straight to the authorize service and return its
 * Result. getMyMenu and getMyButton instead wrap service data in a SUCCESS Result, and getMyMenu
 * also has the menu service turn a user's flat menu list for a farm into a tree.
 */
package com.selrivik.admin.controller;

import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.system.entity.Menu;
import com.selrivik.admin.service.IAuthorizeService;
import com.selrivik.admin.service.IMenuService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 权限配置功能控制器
 */
@RestController
@RequestMapping("/admin/auth")
@CrossOrigin
public class AuthorizeController {

    @Autowired // 角色权限服务层
    IAuthorizeService iAuthorizeService;
    @Autowired // 菜单服务层
    IMenuService iMenuService;

    @PostMapping("/saveAccountGroup")
    public Result saveAccountGroup(@RequestBody Map<String, String> map) {
        // Body keys that are absent reach the service as null; nothing is checked here.
        String accountId = map.get("accountId");
        String groupIds = map.get("groupIds");
        return iAuthorizeService.saveAccountGroup(accountId, groupIds);
    }

    @PostMapping("/saveGroupMenu")
    public Result saveGroupMenu(@RequestBody Map<String, String> map) {
        String groupId = map.get("groupId");
        String menuIds = map.get("menuIds");
        // isAll is passed on as a string, unparsed.
        String isAll = map.get("isAll");
        return iAuthorizeService.saveGroupMenu(groupId, menuIds, isAll);
    }

    @RequestMapping("/getGroupByAccount")
    public Result getGroupByAccount(@RequestParam(name = "accountId", required = true) String accountId) {
        return iAuthorizeService.getGroupByAccount(accountId);
    }

    @PostMapping("/getMenuByGroup")
    public Result getMenuByGroup(@RequestBody Map<String, String> map) {
        return iAuthorizeService.getMenuByGroup(map);
    }

    @PostMapping("/getMenuByGroupAndFarm")
    public Result getMenuByGroupAndFarm(@RequestBody Map<String, String> map) {
        return iAuthorizeService.getMenuByGroupAndFarm(map);
    }

    @PostMapping("/getMyMenu")
    public Result getMyMenuAndButton(@RequestBody Map<String, String> map) {
        String userId = map.get("userId");
        String farmId = map.get("farmId");
        // 获取我的权限
        List<Menu> myMenu = iAuthorizeService.getMyMenuAll(userId, farmId);
        // 整理为树结构
        List<Map> list = iMenuService.optimizeListUtil(0, myMenu);
        return new Result(ResultCode.SUCCESS, list);
    }

    @PostMapping("/getMyButton")
    public Result getMyButton(@RequestBody Map<String, Integer> map) {
        // Values bind as Integer here, while getMyMenu reads the same keys as strings.
        Integer userId = map.get("userId");
        Integer farmId = map.get("farmId");
        return new Result(ResultCode.SUCCESS, iAuthorizeService.getMyButton(userId, farmId));
    }

    @GetMapping("/getAcountByGroup")
    public Result getAccountByGroup(String groupId){
        return iAuthorizeService.getAccountByGroup(groupId);
    }

}
