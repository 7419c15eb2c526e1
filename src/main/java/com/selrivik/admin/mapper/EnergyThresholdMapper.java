package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.EnergyThreshold;

/**
 * <p>
 * 能源阈值配置 Mapper 接口
 * </p>
 */
public interface EnergyThresholdMapper extends BaseMapper<EnergyThreshold> {

}
