/*
 * Serves the back-office authorization endpoints under /auth, covering group assignment for
 * accounts, menu assignment for groups, and lookups of an account's groups, a group's menus, a
 * user's menu tree and buttons, and the accounts in a group. Body fields are pulled from string
 * maps and forwarded as plain strings, unsplit, to IAuthorizeService. The menu tree needs two
 * services in order: IAuthorizeService supplies the user's flat Menu list, then
 * IMenuService.optimizeListUtil nests it beginning at parent id 0.
 */
package com.selrivik.admin.system.controller;

import com.selrivik.admin.system.entity.Menu;
import com.selrivik.admin.system.service.IAuthorizeService;
import com.selrivik.admin.system.service.IMenuService;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 授权 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/auth")
public class AuthorizeController {


    @Autowired
    IAuthorizeService iAuthorizeService;
    @Autowired
    IMenuService iMenuService;
    /**
     * 分配角色
     * @param map account
     * @param map groupId Integer
     * @return
     */
    @PostMapping("/saveAccountGroup")
    public Result saveAccountGroup(@RequestBody Map<String,String> map){
        // Absent keys come back as null from the map and are forwarded unchanged.
        String accountId = map.get("accountId");
        String groupIds = map.get("groupIds");
        return iAuthorizeService.saveAccountGroup(accountId,groupIds);
    }

    /**
     * 配置权限
     * @param map
     * @return
     */
    @PostMapping("/saveGroupMenu")
    public Result saveGroupMenu(@RequestBody Map<String,String> map){
        String groupId = map.get("groupId");
        String menuIds = map.get("menuIds");
        return iAuthorizeService.saveGroupMenu(groupId,menuIds);
    }

    /**
     * 获取用户的角色
     * @param accountId
     * @return
     */
    @RequestMapping("/getGroupByAccount")
    public Result getGroupByAccount(@RequestParam(name = "accountId",required = true) String accountId){
        return iAuthorizeService.getGroupByAccount(accountId);

    }

    /**
     * 获取group的权限
     * @param groupId
     * @return
     */
    @GetMapping("/getMenuByGroup")
    public Result getMenuByGroup(String groupId){
        // Without @RequestParam, groupId is an optional query parameter matched by name, and it is
        // null when omitted.
        return iAuthorizeService.getMenuByGroup(groupId);
    }

    /**
     * 获取用户的菜单树
     * @return
     */
    @RequestMapping("/getMyMenu")
    public Result getMyMenuAndButton(@RequestParam(name = "userId",required = true) String userId){
        List<Menu> myMenu = iAuthorizeService.getMyMenuAll(userId);
        // The nested structure is returned as a List of Map, and the handler builds the SUCCESS
        // result itself.
        List<Map> list = iMenuService.optimizeListUtil(0, myMenu);
        return new Result(ResultCode.SUCCESS, list);

    }

    @GetMapping("/getMyButton")
    public Result getMyButton(@RequestParam(name = "userId",required = true) Integer userId) {
        // The raw List from getMyButton is returned as data without conversion.
        List list= iAuthorizeService.getMyButton(userId);
        return new Result(ResultCode.SUCCESS, list);
    }

    /**
     * 查询有其角色的用户
     * @param groupId
     * @return
     */
    @GetMapping("/getAcountByGroup")
    public Result getAccountByGroup(String groupId) {
        return iAuthorizeService.getAccountByGroup(groupId);
    }
}
