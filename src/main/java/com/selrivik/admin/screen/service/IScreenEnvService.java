/*
 * Declares the service for on-screen environment data: generic CRUD from IService plus one
 * listScreen query.
 */
package com.selrivik.admin.screen.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.screen.entity.ScreenEnv;

import java.util.Map;

/**
 * <p>
 * 大屏环境数据 服务类
 * </p>
 *
 */
public interface IScreenEnvService extends IService<ScreenEnv> {

    /**
     * Parameters arrive as strings, and the implementation in this document reads only farmId from
     * them.
     */
    Result listScreen(Map<String, String> paramsMap);
    
}
