/*
 * Declares four read queries over environment data: listData, listHistory, listScreen and
 * listByType. Each takes a string parameter map and returns a Result.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.ProtEnvData;

import java.util.Map;

/**
 * <p>
 * 环境数据表 服务类
 * </p>
 *
 */
public interface IProtEnvDataService extends IService<ProtEnvData> {

    Result listData(Map<String, String> params);

    Result listHistory(Map<String, String> params);

    Result listScreen(Map<String, String> params);

    Result listByType(Map<String, String> params);
}
