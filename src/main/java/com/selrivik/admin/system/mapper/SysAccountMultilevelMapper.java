/*
 * Spring repository bean that provides only BaseMapper's inherited CRUD for SysAccountMultilevel
 * rows.
 */
package com.selrivik.admin.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.SysAccountMultilevel;

import org.springframework.stereotype.Repository;

@Repository
public interface SysAccountMultilevelMapper extends BaseMapper<SysAccountMultilevel> {

}
