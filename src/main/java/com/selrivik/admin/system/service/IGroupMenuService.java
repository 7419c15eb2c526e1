package com.selrivik.admin.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.system.entity.GroupMenu;

/**
 * <p>
 * 组与菜单按钮关联表 服务类
 * </p>
 *
 */
public interface IGroupMenuService extends IService<GroupMenu> {

}
