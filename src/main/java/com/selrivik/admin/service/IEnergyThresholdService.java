/*
 * Declares energy threshold listing from string parameters and one combined addAndEdit method that
 * receives an EnergyThreshold.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.EnergyThreshold;

import java.util.Map;

/**
 * <p>
 * 能耗阈值表 服务类
 * </p>
 *
 */
public interface IEnergyThresholdService extends IService<EnergyThreshold> {

    Result listThreshold(Map<String, String> params);

    Result addAndEdit(EnergyThreshold pojo);
}
