/*
 * Gives group-menu persistence only the generic CRUD inherited from MyBatis-Plus ServiceImpl over
 * GroupMenuMapper, with no methods of its own.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.system.entity.GroupMenu;
import com.selrivik.admin.mapper.GroupMenuMapper;
import com.selrivik.admin.service.IGroupMenuService;

import org.springframework.stereotype.Service;

@Service
public class GroupMenuServiceImpl extends ServiceImpl<GroupMenuMapper, GroupMenu> implements IGroupMenuService {

}
