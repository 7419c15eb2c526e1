package com.selrivik.admin.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.system.entity.ScreenSysAccountGroup;

/**
 * <p>
 * 用户分组中间表 服务类
 * </p>
 *
 */
public interface IScreenSysAccountGroupService extends IService<ScreenSysAccountGroup> {

}
