package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.system.entity.Menu;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 前端菜单表 服务类
 * </p>
 *
 */
public interface IMenuService extends IService<Menu> {

    Result addMenu(Menu menu, Integer id);

    Result editMenu(Menu menu);

    Result removeMenu(Integer id);

    Result optimizeList();

    /**
     * Exposed on the interface: turns the given child menus at the given level into a list of
     * maps.
     */
    List<Map> optimizeListUtil(final int level, List<Menu> children);

    Result list1();
}
