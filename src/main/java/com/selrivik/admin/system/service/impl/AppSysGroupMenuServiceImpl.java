/*
 * Generic CRUD service for group-to-menu link rows, inheriting all its operations from ServiceImpl
 * over AppGroupMenuMapper with nothing added.
 */
package com.selrivik.admin.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.system.entity.AppSysGroupMenu;
import com.selrivik.admin.system.mapper.AppGroupMenuMapper;
import com.selrivik.admin.system.service.IAppSysGroupMenuService;

import org.springframework.stereotype.Service;

@Service
public class AppSysGroupMenuServiceImpl extends ServiceImpl<AppGroupMenuMapper, AppSysGroupMenu> implements IAppSysGroupMenuService {
}
