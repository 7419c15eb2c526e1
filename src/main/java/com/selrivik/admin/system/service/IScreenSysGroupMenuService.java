package com.selrivik.admin.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.system.entity.ScreenSysGroupMenu;

/**
 * <p>
 * app应用组与菜单按钮关联表 服务类
 * </p>
 *
 */
public interface IScreenSysGroupMenuService extends IService<ScreenSysGroupMenu> {

}
