/*
 * Handles ProtVaccination rows through MyBatis-Plus: a paged list filtered by farm and batch
 * number, plus add, edit and bulk delete. Each method turns string map parameters or the given
 * entity into a single mapper call, or one call per id when deleting. The mapper's return value
 * goes back in a SUCCESS Result. Unlike the other services here, add does not set create_time
 * itself.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.ProtVaccination;
import com.selrivik.admin.mapper.ProtVaccinationMapper;
import com.selrivik.admin.service.IProtVaccinationService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 接种表 服务实现类
 * </p>
 *
 */
@Service
public class ProtVaccinationServiceImpl extends ServiceImpl<ProtVaccinationMapper, ProtVaccination> implements IProtVaccinationService {

    /**
     * Spring injects this mapper, which every method here uses directly.
     */
    @Autowired
    private ProtVaccinationMapper vaccinationMapper;

    @Override
    public Result listPage(Map<String, String> paramsMap) {
        String pageNum = paramsMap.get("pageNum");
        String pageSize = paramsMap.get("pageSize");
        String farmId = paramsMap.get("farmId");
        String batchNum = paramsMap.get("batchNum");
        //如果没值将分页默认为1,20行
        if("".equals(pageNum) || null == pageNum){
            // Blank pageNum resets both values, so "" with pageSize "30" becomes page 1 of 20.
            pageNum = "1";
            pageSize = "20";
        }
        // Blank pageSize alone becomes 20 and keeps the given page.
        if("".equals(pageSize) || null == pageSize){
            pageSize = "20";
        }
        // parseInt throws NumberFormatException for non-numeric page values.
        Page<ProtVaccination> page = new Page<>(Integer.parseInt(pageNum),Integer.parseInt(pageSize));
        QueryWrapper<ProtVaccination> queryWrapper = new QueryWrapper<>();
        // batch_num is matched as %value% only when batchNum is not blank, while farm_id is always
        // matched.
        queryWrapper.eq("farm_id",farmId)
                .like(StringUtils.isNotBlank(batchNum),"batch_num",batchNum);
        return new Result(ResultCode.SUCCESS,vaccinationMapper.selectPage(page,queryWrapper));
    }

    @Override
    public Result add(ProtVaccination vaccination) {

        // The entity is inserted as given, and the Result holds the inserted row count.
        return new Result(ResultCode.SUCCESS,vaccinationMapper.insert(vaccination));
    }

    @Override
    public Result edit(ProtVaccination vaccination) {

        // Rows are matched by primary key, and the Result holds the updated row count.
        return new Result(ResultCode.SUCCESS,vaccinationMapper.updateById(vaccination));
    }

    @Override
    public Result remove(Map<String, String> paramsMap) {

        // ids like "7,8" are split on commas and deleted one row per call; the Result carries no
        // data.
        String ids = paramsMap.get("ids");
        String[] split = ids.split(",");
        for (String s : split) {
            vaccinationMapper.deleteById(s);
        }
        return new Result(ResultCode.SUCCESS);
    }
}
