package com.selrivik.admin.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.system.entity.AppSysAccountGroup;

/**
 * <p>
 * app用户分组中间表 服务类
 * </p>
 *
 */
public interface IAppSysAccountGroupService extends IService<AppSysAccountGroup> {

}
