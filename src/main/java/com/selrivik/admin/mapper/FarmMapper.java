/*
 * Gives farm records only the generic insert, select, update and delete operations inherited from
 * MyBatis-Plus.
 */
package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.Farm;

import org.springframework.stereotype.Repository;

@Repository
public interface FarmMapper extends BaseMapper<Farm> {

}
