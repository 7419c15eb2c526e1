/*
 * CRUD for AppSysGroupMenu rows through BaseMapper, plus a delete whose statement reads its String
 * argument as groupId.
 */
package com.selrivik.admin.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.AppSysGroupMenu;

import org.apache.ibatis.annotations.Param;

public interface AppGroupMenuMapper extends BaseMapper<AppSysGroupMenu> {
    void removeGroupMenu(@Param("groupId") String groupId);
}
