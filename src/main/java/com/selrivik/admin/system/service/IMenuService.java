/*
 * Menu service on IService: add with a user id, edit, remove, and tree views where
 * optimizeListUtil nests the menus under a given parent id into maps.
 */
package com.selrivik.admin.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.system.entity.Menu;
import com.selrivik.common.utils.Result;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 系统菜单表 服务类
 * </p>
 *
 */
public interface IMenuService extends IService<Menu> {

    Result addMenu(Menu menu,Integer userId);

    Result editMenu(Menu menu);

    Result removeMenu(Integer menuId);

    Result optimizeList();

    List<Map> optimizeListUtil(int parentId, List<Menu> menuList);

    Result list1();

}
