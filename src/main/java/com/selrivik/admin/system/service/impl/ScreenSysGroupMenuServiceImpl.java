package com.selrivik.admin.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.system.entity.ScreenSysGroupMenu;
import com.selrivik.admin.system.mapper.ScreenGroupMenuMapper;
import com.selrivik.admin.system.service.IScreenSysGroupMenuService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户组与菜单信息关联表 服务实现类
 * </p>
 *
 */
@Service
public class ScreenSysGroupMenuServiceImpl extends ServiceImpl<ScreenGroupMenuMapper, ScreenSysGroupMenu> implements IScreenSysGroupMenuService {

}
