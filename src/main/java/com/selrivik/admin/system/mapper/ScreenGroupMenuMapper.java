/*
 * CRUD for ScreenSysGroupMenu rows through BaseMapper, plus a delete whose statement reads its
 * String argument as groupId.
 */
package com.selrivik.admin.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.ScreenSysGroupMenu;

import org.apache.ibatis.annotations.Param;

public interface ScreenGroupMenuMapper extends BaseMapper<ScreenSysGroupMenu> {
    void removeGroupMenu(@Param("groupId") String groupId);
}
