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

    Result addMenu(Menu menu, Integer userId);

    Result editMenu(Menu menu);

    Result removeMenu(Integer id);

    Result optimizeList();

    /**
     * Exposed on the interface: builds the tree of maps under parentId from the whole list of
     * menus.
     */
    List<Map> optimizeListUtil(int parentId, List<Menu> menus);

    Result list1();
}
