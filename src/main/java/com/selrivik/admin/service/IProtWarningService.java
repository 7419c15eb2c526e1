/*
 * Declares the warning-record service: generic IService operations for ProtWarning plus two
 * queries driven by String parameter maps.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.ProtWarning;

import java.util.Map;

/**
 * <p>
 * 预警表 服务类
 * </p>
 *
 */
public interface IProtWarningService extends IService<ProtWarning> {

    Result listWarningType(Map<String, String> paramMap);

    /**
     * Takes the same String parameter map shape as listWarningType.
     */
    Result warningAnalysis(Map<String, String> paramMap);
}
