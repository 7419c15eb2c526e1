/*
 * Exposes menu maintenance under /admin/menu as thin HTTP endpoints, each handing its input
 * straight to the injected menu service and returning that service's Result unchanged. Only adding
 * a menu needs the caller's identity, which is read from the request's JWT token; the other
 * endpoints take just a menu body, a menuId parameter or nothing.
 */
package com.selrivik.admin.controller;

import com.selrivik.common.token.TokenSign;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.system.entity.Menu;
import com.selrivik.admin.service.IMenuService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/menu")
@CrossOrigin
public class MenuController {

    @Autowired
    private IMenuService menuService;

    /**
     * @Description  添加菜单
     */
    @PostMapping("/add")
    public Result addMenu(@RequestBody Menu menu, HttpServletRequest request ){
        // The member id comes from the JWT token on the request rather than from the menu body,
        // and is handed to the service together with the menu.
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        return this.menuService.addMenu(menu,userId);
    }

    /**
     * @Description  编辑菜单
     */
    @PostMapping("/edit")
    public Result editMenu(@RequestBody Menu menu){
        return this.menuService.editMenu(menu);
    }

    /**
     * @Description 删除菜单
     */
    @RequestMapping("/remove")
    public Result removeMenu(@RequestParam(name = "menuId") Integer menuId){
        // No HTTP method is fixed here, so any method reaches remove; menuId is a required request
        // parameter, so a request without it never reaches the service.
        return this.menuService.removeMenu(menuId);
    }

    /**
     * @Description  优化菜单表
     */
    @PostMapping("/list")
    public Result optimizeList(){
        // Mapped to /list although the Java method is optimizeList; clients call it by the path.
        return this.menuService.optimizeList();
    }

    /**
     * @Description  菜单列表
     */
    @PostMapping("/list1")
    public Result list1(){
        return this.menuService.list1();
    }
}
