package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.EarmarkThreshold;

/**
 * <p>
 * 耳标阈值配置 Mapper 接口
 * </p>
 */
public interface EarmarkThresholdMapper extends BaseMapper<EarmarkThreshold> {

}
