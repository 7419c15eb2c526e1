/*
 * CRUD for ScreenSysAccountGroup rows through BaseMapper, plus a delete that takes a single String
 * bound under the name groupIds.
 */
package com.selrivik.admin.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.ScreenSysAccountGroup;

import org.apache.ibatis.annotations.Param;

public interface ScreenAccountGroupMapper extends BaseMapper<ScreenSysAccountGroup> {
    void removeAccountGroup(@Param("groupIds")String groupIds);
}
