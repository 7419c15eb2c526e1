/*
 * Spring repository bean that provides only BaseMapper's inherited CRUD for Group rows.
 */
package com.selrivik.admin.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.Group;

import org.springframework.stereotype.Repository;

@Repository
public interface GroupMapper extends BaseMapper<Group> {

}
