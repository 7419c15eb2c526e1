/*
 * Spring repository bean that provides only BaseMapper's inherited CRUD for ClientConfig rows.
 */
package com.selrivik.admin.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.ClientConfig;

import org.springframework.stereotype.Repository;

@Repository
public interface ClientConfigMapper extends BaseMapper<ClientConfig> {

}
