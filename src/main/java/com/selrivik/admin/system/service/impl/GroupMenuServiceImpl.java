package com.selrivik.admin.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.system.entity.GroupMenu;
import com.selrivik.admin.system.mapper.GroupMenuMapper;
import com.selrivik.admin.system.service.IGroupMenuService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 权限组与菜单关联表 服务实现类
 * </p>
 */
@Service
public class GroupMenuServiceImpl extends ServiceImpl<GroupMenuMapper, GroupMenu> implements IGroupMenuService {

}
