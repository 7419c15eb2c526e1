/*
 * Spring repository bean that provides only BaseMapper's inherited CRUD for Farm rows.
 */
package com.selrivik.admin.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.Farm;

import org.springframework.stereotype.Repository;

@Repository
public interface FarmMapper extends BaseMapper<Farm> {

}
