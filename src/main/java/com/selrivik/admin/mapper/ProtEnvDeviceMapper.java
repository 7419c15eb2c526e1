package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.ProtEnvDevice;

/**
 * <p>
 * 环境监测设备 Mapper 接口
 * </p>
 */
public interface ProtEnvDeviceMapper extends BaseMapper<ProtEnvDevice> {

}
