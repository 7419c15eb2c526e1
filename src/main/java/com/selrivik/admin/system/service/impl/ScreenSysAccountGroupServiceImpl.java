package com.selrivik.admin.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.system.entity.ScreenSysAccountGroup;
import com.selrivik.admin.system.mapper.ScreenAccountGroupMapper;
import com.selrivik.admin.system.service.IScreenSysAccountGroupService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户账号与用户组信息关联表 服务实现类
 * </p>
 *
 */
@Service
public class ScreenSysAccountGroupServiceImpl extends ServiceImpl<ScreenAccountGroupMapper, ScreenSysAccountGroup> implements IScreenSysAccountGroupService {

}
