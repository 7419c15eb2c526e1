/*
 * Generic CRUD service for account-to-group link rows; every operation comes from ServiceImpl
 * bound to AppAccountGroupMapper, and nothing is added here.
 */
package com.selrivik.admin.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.system.entity.AppSysAccountGroup;
import com.selrivik.admin.system.mapper.AppAccountGroupMapper;
import com.selrivik.admin.system.service.IAppSysAccountGroupService;

import org.springframework.stereotype.Service;

@Service
public class AppSysAccountGroupServiceImpl extends ServiceImpl<AppAccountGroupMapper, AppSysAccountGroup> implements IAppSysAccountGroupService {
}
