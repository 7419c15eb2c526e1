/*
 * Declares the screen menu service, which adds menu add, edit, removal and listing to MyBatis-Plus
 * CRUD on ScreenSysMenu.
 */
package com.selrivik.admin.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.system.entity.ScreenSysMenu;
import com.selrivik.common.utils.Result;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * app系统菜单表 服务类
 * </p>
 *
 */
public interface IScreenSysMenuService extends IService<ScreenSysMenu> {

    Result addMenu(ScreenSysMenu menu,Integer userId);

    Result editMenu(ScreenSysMenu menu);

    Result removeMenu(Integer menuId);

    Result optimizeList();

    /**
     * Public helper taking a parent id and a menu list and returning maps, not a Result.
     */
    List<Map> optimizeListUtil(int parentId, List<ScreenSysMenu> menuList);

    Result list1();

}
