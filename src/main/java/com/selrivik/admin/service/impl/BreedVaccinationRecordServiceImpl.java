/*
 * Lists vaccination records of one farm for a screen view. It hands a farm filter to a custom
 * mapper query, which decides the selected columns and the shape of the rows. The output is
 * returned unpaged in a success Result.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.BreedVaccinationRecord;
import com.selrivik.admin.mapper.BreedVaccinationRecordMapper;
import com.selrivik.admin.service.IBreedVaccinationRecordService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BreedVaccinationRecordServiceImpl extends ServiceImpl<BreedVaccinationRecordMapper, BreedVaccinationRecord> implements IBreedVaccinationRecordService {

    @Autowired
    private BreedVaccinationRecordMapper recordMapper;

    @Override
    public Result listScreen(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");

        QueryWrapper<BreedVaccinationRecord> queryWrapper = new QueryWrapper<>();
        // farm_id equality is the only condition, and no paging is applied, so every matching
        // record comes back.
        queryWrapper.eq("farm_id", farmId);

        // The mapper's listScreen method receives the wrapper as its condition, and its return
        // value becomes the payload.
        return new Result(ResultCode.SUCCESS, recordMapper.listScreen(queryWrapper));
    }

}
