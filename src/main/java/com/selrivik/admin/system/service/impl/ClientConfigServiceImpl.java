/*
 * Backs IClientConfigService with the generic MyBatis-Plus CRUD it inherits over ClientConfig
 * rows, run through ClientConfigMapper.
 */
package com.selrivik.admin.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.system.entity.ClientConfig;
import com.selrivik.admin.system.mapper.ClientConfigMapper;
import com.selrivik.admin.system.service.IClientConfigService;

import org.springframework.stereotype.Service;

/**
 * Spring picks this class up as a bean, and with an empty body all of its behaviour comes from
 * ServiceImpl.
 */
@Service
public class ClientConfigServiceImpl extends ServiceImpl<ClientConfigMapper, ClientConfig> implements IClientConfigService {

}
