/*
 * Declares the earmark threshold service: a listing from string parameters and a combined
 * addAndEdit method that takes an EarmarkThreshold entity.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.EarmarkThreshold;

import java.util.Map;

/**
 * <p>
 * 耳标开关阈值表 服务类
 * </p>
 *
 */
public interface IEarmarkThresholdService extends IService<EarmarkThreshold> {

    Result listThreshold(Map<String, String> params);

    Result addAndEdit(EarmarkThreshold pojo);
}
