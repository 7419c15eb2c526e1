/*
 * CRUD for AppSysAccountGroup rows through BaseMapper, plus a delete that takes its key as one
 * String bound under the name groupIds.
 */
package com.selrivik.admin.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.AppSysAccountGroup;

import org.apache.ibatis.annotations.Param;

public interface AppAccountGroupMapper extends BaseMapper<AppSysAccountGroup> {
    void removeAccountGroup(@Param("groupIds")String groupIds);
}
