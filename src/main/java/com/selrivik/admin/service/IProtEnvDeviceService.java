/*
 * Declares one device listing from string parameters, beside the CRUD inherited from IService.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.ProtEnvDevice;

import java.util.Map;

/**
 * <p>
 * 设备表 服务类
 * </p>
 *
 */
public interface IProtEnvDeviceService extends IService<ProtEnvDevice> {

    Result listDevice(Map<String, String> params);
}
