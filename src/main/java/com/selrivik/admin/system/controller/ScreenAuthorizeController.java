/*
 * Manages authorization links between accounts, groups and screen menus. Most endpoints read their
 * inputs and pass them unchanged to IScreenAuthorizeService, which builds the reply. Only
 * getMyMenu combines two services: it fetches the user's flat menu list from the authorization
 * service, then passes it to IScreenSysMenuService to reshape before wrapping the result in a
 * success Result.
 */
package com.selrivik.admin.system.controller;

import com.selrivik.admin.system.entity.ScreenSysMenu;
import com.selrivik.admin.system.service.IScreenAuthorizeService;
import com.selrivik.admin.system.service.IScreenSysMenuService;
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

@RestController
@RequestMapping("/screen/auth")
public class ScreenAuthorizeController {

    @Autowired
    IScreenAuthorizeService iAuthorizeService;
    @Autowired
    IScreenSysMenuService iMenuService;

    @PostMapping("/saveAccountGroup")
    public Result saveAccountGroup(@RequestBody Map<String,String> map){
        // A missing key comes back as null and is forwarded as null; groupIds travels as one
        // string, not as a list.
        String accountId = map.get("accountId");
        String groupIds = map.get("groupIds");
        return iAuthorizeService.saveAccountGroup(accountId,groupIds);
    }

    @PostMapping("/saveGroupMenu")
    public Result saveGroupMenu(@RequestBody Map<String,String> map){
        String groupId = map.get("groupId");
        String menuIds = map.get("menuIds");
        return iAuthorizeService.saveGroupMenu(groupId,menuIds);
    }

    @RequestMapping("/getGroupByAccount")
    public Result getGroupByAccount(@RequestParam(name = "accountId",required = true) String accountId){
        return iAuthorizeService.getGroupByAccount(accountId);
    }

    @GetMapping("/getMenuByGroup")
    public Result getMenuByGroup(String groupId){
        return iAuthorizeService.getMenuByGroup(groupId);
    }

    //获取我的菜单及按钮
    @RequestMapping("/getMyMenu")
    public Result getMyMenuAndButton(@RequestParam(name = "userId",required = true) String userId){
        List<ScreenSysMenu> myMenu = iAuthorizeService.getMyMenuAll(userId);
        // The service receives 0 together with the whole menu list, and the List<Map> it returns
        // is what the client gets.
        List<Map> menuTree = iMenuService.optimizeListUtil(0, myMenu);
        return new Result(ResultCode.SUCCESS, menuTree);
    }

    //获取我的按钮
    @GetMapping("/getMyButton")
    public Result getMyButton(@RequestParam(name = "userId",required = true) Integer userId){
        List myButton = iAuthorizeService.getMyButton(userId);
        return new Result(ResultCode.SUCCESS, myButton);
    }

    @GetMapping("/getAcountByGroup")
    public Result getAccountByGroup(String groupId){
        return iAuthorizeService.getAccountByGroup(groupId);
    }
}
