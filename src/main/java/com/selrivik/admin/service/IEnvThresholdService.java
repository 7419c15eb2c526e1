/*
 * Declares environment threshold listing from string parameters and one combined addAndEdit method
 * that takes an EnvThreshold entity.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.EnvThreshold;

import java.util.Map;

/**
 * <p>
 * 环境阈值表 服务类
 * </p>
 *
 */
public interface IEnvThresholdService extends IService<EnvThreshold> {

    Result listThreshold(Map<String, String> params);

    Result addAndEdit(EnvThreshold pojo);
}
