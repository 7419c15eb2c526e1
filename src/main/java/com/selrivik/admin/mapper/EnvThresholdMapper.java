package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.EnvThreshold;

/**
 * <p>
 * 环境阈值配置 Mapper 接口
 * </p>
 */
public interface EnvThresholdMapper extends BaseMapper<EnvThreshold> {

}
