/*
 * Pages a farm's environment devices. listDevice reads string parameters from the map, applies
 * default paging, and filters by farm_id and optionally by a device_code substring.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.ProtEnvDevice;
import com.selrivik.admin.mapper.ProtEnvDeviceMapper;
import com.selrivik.admin.service.IProtEnvDeviceService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProtEnvDeviceServiceImpl extends ServiceImpl<ProtEnvDeviceMapper, ProtEnvDevice> implements IProtEnvDeviceService {

    /**
     * listDevice runs its paged query through this mapper.
     */
    @Autowired
    private ProtEnvDeviceMapper deviceMapper;

    /**
     * Pages the farm's devices, with a device_code like filter only when deviceCode is not blank.
     */
    @Override
    public Result listDevice(Map<String, String> paramsMap) {

        // A pageNum or pageSize that is present but not numeric makes Integer.parseInt throw
        // NumberFormatException.
        String farmId = paramsMap.get("farmId");
        String pageNum = paramsMap.get("pageNum");
        String pageSize = paramsMap.get("pageSize");
        String deviceCode = paramsMap.get("deviceCode");

        // pageSize is reset when pageNum is missing, and defaults to 20 when it is missing itself.
        if ("".equals(pageNum) || null == pageNum) {
            pageNum = "1";
            pageSize = "20";
        }
        if ("".equals(pageSize) || null == pageSize) {
            pageSize = "20";
        }
        // With pageNum "2" and no pageSize, pageSize becomes "20" and the page covers rows 21 to
        // 40.
        Page<ProtEnvDevice> page = new Page<>(Integer.parseInt(pageNum), Integer.parseInt(pageSize));

        QueryWrapper<ProtEnvDevice> queryWrapper = new QueryWrapper<>();
        // The device_code LIKE '%value%' condition is added only when deviceCode is not blank.
        queryWrapper.eq("farm_id", farmId)
                .like(StringUtils.isNotBlank(deviceCode),"device_code", deviceCode);

        return new Result(ResultCode.SUCCESS, deviceMapper.selectPage(page, queryWrapper));
    }
}
