package com.selrivik.admin.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.system.entity.ClientConfig;

/**
 * <p>
 * 客户端版本配置表 服务类
 * </p>
 *
 */
public interface IClientConfigService extends IService<ClientConfig> {

}
