/*
 * Handles the app-side menu permissions under /app/menu: add, edit, remove, a full list and a
 * directory-only list, each delegated to IAppSysMenuService. Only add reads the caller's identity,
 * taking the member id from the request's JWT via TokenSign and passing it along with the menu.
 */
package com.selrivik.admin.system.controller;

import com.selrivik.admin.system.entity.AppSysMenu;
import com.selrivik.admin.system.service.IAppSysMenuService;
import com.selrivik.common.token.TokenSign;
import com.selrivik.common.utils.Result;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * app后台权限菜单 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/app/menu")
public class AppMenuController {

    @Autowired
    private IAppSysMenuService menuService;

    /**
     * 新增菜单
     *
     * @param menu
     * @return
     */
    @PostMapping("/add")
    public Result addMenu(@RequestBody AppSysMenu menu, HttpServletRequest request) {
        // The id comes from the token, not from the request body, so nothing the client puts in
        // the body is used as this argument.
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        return menuService.addMenu(menu, userId);
    }

    /**
     * 编辑权限
     *
     * @return
     */
    @PostMapping("/edit")
    public Result editMenu(@RequestBody AppSysMenu menu) {
        return menuService.editMenu(menu);
    }

    /**
     * 删除权限
     *
     * @return
     */
    @RequestMapping("/remove")
    public Result removeMenu(@RequestParam(name = "menuId") Integer menuId) {
        return menuService.removeMenu(menuId);
    }

    /**
     * 获取菜单列表
     *
     * @return
     */
    @PostMapping("/list")
    public Result optimizeList() {
        // Both list endpoints take no input and are mapped to POST only.
        return  menuService.optimizeList();
    }


    /**
     * 仅支持类型为目录的查询，用于前端编辑菜单
     * @return
     */
    @PostMapping("/list1")
    public Result list1(){
        return menuService.list1();
    }
}
