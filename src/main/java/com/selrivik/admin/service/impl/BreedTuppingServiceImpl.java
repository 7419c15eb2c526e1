/*
 * Lists, adds, edits and deletes tupping records, which carry a female_code and a male_code rather
 * than a single sheep column. Listing first looks up the sheep info row for the requested farm and
 * sheep id, and the sex on that row picks which code column the sheep id must equal. A missing row
 * falls back to the male column. Other methods go straight to the tupping mapper and wrap the
 * outcome in a success Result.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.BreedTupping;
import com.selrivik.admin.entity.ProtSheepInfo;
import com.selrivik.admin.mapper.BreedTuppingMapper;
import com.selrivik.admin.mapper.ProtSheepInfoMapper;
import com.selrivik.admin.service.IBreedTuppingService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BreedTuppingServiceImpl extends ServiceImpl<BreedTuppingMapper, BreedTupping> implements IBreedTuppingService {

    @Autowired
    private BreedTuppingMapper tuppingMapper;
    @Autowired
    private ProtSheepInfoMapper sheepInfoMapper;

    @Override
    public Result listPage(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String pageNum = paramsMap.get("pageNum");
        String pageSize = paramsMap.get("pageSize");
        String sheepId = paramsMap.get("sheepId");
        // A missing or empty pageNum gives page 1 of 20, and a missing or empty pageSize 20 rows.
        if("".equals(pageNum) || null == pageNum){
            pageNum = "1";
            pageSize = "20";
        }
        if("".equals(pageSize) || null == pageSize){
            pageSize = "20";
        }
        QueryWrapper<ProtSheepInfo> sheepInfoQueryWrapper = new QueryWrapper<>();
        sheepInfoQueryWrapper.eq("farm_id",farmId).eq("sheep_id",sheepId);
        // selectOne expects at most one sheep info row for this farm and sheep id.
        ProtSheepInfo protSheepInfo = sheepInfoMapper.selectOne(sheepInfoQueryWrapper);

        Page<BreedTupping> page = new Page<>(Integer.parseInt(pageNum), Integer.parseInt(pageSize));
        QueryWrapper<BreedTupping> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("farm_id",farmId);
        // the sheep's sex decides whether it is matched as ewe or ram
        if(protSheepInfo != null && protSheepInfo.getSex()==0){
            queryWrapper.eq(StringUtils.isNotBlank(sheepId),"female_code",sheepId);
        }else{
            queryWrapper.eq(StringUtils.isNotBlank(sheepId),"male_code",sheepId);
        }
        return new Result(ResultCode.SUCCESS, tuppingMapper.selectPage(page, queryWrapper));
    }

    @Override
    public Result add(BreedTupping tupping) {
        // The entity goes in as given; the payload is the inserted row count.
        return new Result(ResultCode.SUCCESS,tuppingMapper.insert(tupping));
    }

    @Override
    public Result edit(BreedTupping tupping) {
        return new Result(ResultCode.SUCCESS,tuppingMapper.updateById(tupping));
    }

    @Override
    public Result remove(Map<String,String> paramsMap) {
        String ids = paramsMap.get("ids");
        // Each comma-separated id is deleted on its own, so "10,11" gives two deletes.
        String[] split = ids.split(",");
        for (String s: split) {
            tuppingMapper.deleteById(s);
        }
        return new Result(ResultCode.SUCCESS);
    }
}
