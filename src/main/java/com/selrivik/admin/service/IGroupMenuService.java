package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.system.entity.GroupMenu;

/**
 * <p>
 * 代理组-菜单 中间表 服务类
 * </p>
 *
 */
public interface IGroupMenuService extends IService<GroupMenu> {

}
