package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.system.entity.AccountGroup;

/**
 * <p>
 * 用户-代理组 中间表 服务类
 * </p>
 *
 */
public interface IAccountGroupService extends IService<AccountGroup> {

}
