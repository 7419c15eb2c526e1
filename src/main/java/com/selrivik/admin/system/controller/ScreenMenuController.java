/*
 * Provides create, edit, remove and list endpoints for screen menus, each forwarding to
 * IScreenSysMenuService and returning the Result that service builds. Only creation reads the
 * caller's identity, which it takes from the JWT in the request.
 */
package com.selrivik.admin.system.controller;

import com.selrivik.admin.system.entity.ScreenSysMenu;
import com.selrivik.admin.system.service.IScreenSysMenuService;
import com.selrivik.common.token.TokenSign;
import com.selrivik.common.utils.Result;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/screen/menu")
public class ScreenMenuController {

    @Autowired
    private IScreenSysMenuService menuService;

    @PostMapping("/add")
    public Result addMenu(@RequestBody ScreenSysMenu menu, HttpServletRequest request){
        // The member id decoded from the request's JWT goes to the service alongside the menu;
        // edit passes no such id.
        Integer userId = TokenSign.getMemberIdByJwtToken(request);

        return menuService.addMenu(menu,userId);
    }

    @PostMapping("/edit")
    public Result editMenu(@RequestBody ScreenSysMenu menu){

        return menuService.editMenu(menu);
    }

    @RequestMapping("/remove")
    public Result removeMenu(
            @RequestParam(name = "menuId") Integer menuId){
        return menuService.removeMenu(menuId);
    }

    @PostMapping("/list")
    public Result optimizeList(){
        return menuService.optimizeList();
    }

    /**
     * list and list1 take no body and call separate service methods.
     */
    @PostMapping("/list1")
    public Result list1(){
        return menuService.list1();
    }
}
