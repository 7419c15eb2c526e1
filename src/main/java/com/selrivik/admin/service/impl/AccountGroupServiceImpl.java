package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.system.entity.AccountGroup;
import com.selrivik.admin.mapper.AccountGroupMapper;
import com.selrivik.admin.service.IAccountGroupService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户组关联表 服务实现类
 * </p>
 */
@Service
public class AccountGroupServiceImpl extends ServiceImpl<AccountGroupMapper, AccountGroup> implements IAccountGroupService {

}
