/*
 * Stores one environment threshold row per farm. listThreshold returns that row by farm id.
 * addAndEdit inserts it when the farm has no row yet and otherwise updates it by the entity's
 * primary key.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.EnvThreshold;
import com.selrivik.admin.mapper.EnvThresholdMapper;
import com.selrivik.admin.service.IEnvThresholdService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EnvThresholdServiceImpl extends ServiceImpl<EnvThresholdMapper, EnvThreshold> implements IEnvThresholdService {

    @Autowired
    private EnvThresholdMapper thresholdMapper;

    @Override
    public Result listThreshold(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        // selectOne assumes a single row per farm, and MyBatis-Plus throws when more than one
        // matches.
        EnvThreshold threshold = thresholdMapper.selectOne(new QueryWrapper<EnvThreshold>().eq("farm_id", farmId));
        return new Result(ResultCode.SUCCESS, threshold);
    }

    @Override
    public Result addAndEdit(EnvThreshold threshold) {
        Integer farmId = threshold.getFarmId();
        // A zero count triggers insert, and any other count updates by the entity's id, which
        // therefore must be set for an edit.
        Integer count = thresholdMapper.selectCount(new QueryWrapper<EnvThreshold>().eq("farm_id", farmId));
        if (count == 0) {
            thresholdMapper.insert(threshold);
        } else {
            thresholdMapper.updateById(threshold);
        }
        // The reply is the fixed code 10000, a save message and true, independent of how many rows
        // were written.
        return new Result(10000, "保存成功！", true);
    }
}
