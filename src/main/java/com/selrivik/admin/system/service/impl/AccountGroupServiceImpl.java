package com.selrivik.admin.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.system.entity.AccountGroup;
import com.selrivik.admin.system.mapper.AccountGroupMapper;
import com.selrivik.admin.system.service.IAccountGroupService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户分组中间表 服务实现类
 * </p>
 *
 */
@Service
public class AccountGroupServiceImpl extends ServiceImpl<AccountGroupMapper, AccountGroup> implements IAccountGroupService {

}
