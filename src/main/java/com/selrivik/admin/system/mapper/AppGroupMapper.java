package com.selrivik.admin.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.AppSysGroup;

/**
 * <p>
 *  Mapper 接口
 * </p>
 *
 */
public interface AppGroupMapper extends BaseMapper<AppSysGroup> {

}
