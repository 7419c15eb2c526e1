/*
 * Exposes group records only through the generic CRUD operations inherited from MyBatis-Plus
 * BaseMapper.
 */
package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.Group;

import org.springframework.stereotype.Repository;

@Repository
public interface GroupMapper extends BaseMapper<Group> {

}
