/*
 * Keeps a single energy threshold row per farm. listThreshold reads that row by farm id.
 * addAndEdit counts the farm's rows, inserting when there are none and otherwise updating by the
 * entity's primary key.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.EnergyThreshold;
import com.selrivik.admin.mapper.EnergyThresholdMapper;
import com.selrivik.admin.service.IEnergyThresholdService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EnergyThresholdServiceImpl extends ServiceImpl<EnergyThresholdMapper, EnergyThreshold> implements IEnergyThresholdService {

    @Autowired
    private EnergyThresholdMapper thresholdMapper;

    @Override
    public Result listThreshold(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        // selectOne expects at most one row per farm, and throws if several match.
        EnergyThreshold threshold = thresholdMapper.selectOne(new QueryWrapper<EnergyThreshold>().eq("farm_id", farmId));
        return new Result(ResultCode.SUCCESS, threshold);
    }

    @Override
    public Result addAndEdit(EnergyThreshold threshold) {
        Integer farmId = threshold.getFarmId();
        // Updating matches on the entity's own id rather than on farm_id, so an edit must carry
        // the existing row's key.
        Integer count = thresholdMapper.selectCount(new QueryWrapper<EnergyThreshold>().eq("farm_id", farmId));
        if (count == 0) {
            thresholdMapper.insert(threshold);
        } else {
            thresholdMapper.updateById(threshold);
        }
        // Returns the fixed code 10000 with a save message and true instead of a mapper result, so
        // the payload does not show rows changed.
        return new Result(10000, "保存成功！", true);
    }
}
