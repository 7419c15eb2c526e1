/*
 * Manages vaccination procedures for a farm with the same flow as the plan service: paged,
 * filtered listing, insert, update by key, and bulk delete by comma-separated ids. Each method
 * goes straight to the procedure mapper, with no side writes to other tables. The mapper's output
 * is wrapped in a success Result.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.BreedVaccinationProcedure;
import com.selrivik.admin.mapper.BreedVaccinationProcedureMapper;
import com.selrivik.admin.service.IBreedVaccinationProcedureService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BreedVaccinationProcedureServiceImpl extends ServiceImpl<BreedVaccinationProcedureMapper, BreedVaccinationProcedure> implements IBreedVaccinationProcedureService {

    /**
     * Mapper behind every procedure query and write in this class.
     */
    @Autowired
    private BreedVaccinationProcedureMapper procedureMapper;

    /**
     * farmId is always an equality filter, and isBatch is an equality filter only when non-blank.
     * sheepId and batchNum become LIKE substring filters only when non-blank.
     */
    @Override
    public Result listPage(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String pageNum = paramsMap.get("pageNum");
        String pageSize = paramsMap.get("pageSize");
        String sheepId = paramsMap.get("sheepId");
        String batchNum = paramsMap.get("batchNum");
        String isBatch = paramsMap.get("isBatch");

        // An empty or missing page number forces page 1 and also resets the size to 20, discarding
        // any size the caller sent.
        if ("".equals(pageNum) || null == pageNum) {
            pageNum = "1";
            pageSize = "20";
        }
        // Applies the default size when a page number was given without one, so pageNum "2" alone
        // means page 2 of 20 rows.
        if ("".equals(pageSize) || null == pageSize) {
            pageSize = "20";
        }

        Page<BreedVaccinationProcedure> page = new Page<>(Integer.parseInt(pageNum), Integer.parseInt(pageSize));
        QueryWrapper<BreedVaccinationProcedure> queryWrapper = new QueryWrapper<>();
        queryWrapper
                .eq("farm_id", farmId)
                .eq(StringUtils.isNotBlank(isBatch), "is_batch", isBatch)
                .like(StringUtils.isNotBlank(sheepId), "sheep_id", sheepId)
                .like(StringUtils.isNotBlank(batchNum), "batch_num", batchNum);

        return new Result(ResultCode.SUCCESS, procedureMapper.selectPage(page, queryWrapper));
    }

    @Override
    public Result add(BreedVaccinationProcedure procedure) {
        // The payload is the insert count returned by the mapper.
        return new Result(ResultCode.SUCCESS, procedureMapper.insert(procedure));
    }

    @Override
    public Result edit(BreedVaccinationProcedure procedure) {
        return new Result(ResultCode.SUCCESS, procedureMapper.updateById(procedure));
    }

    /**
     * Splits on commas and deletes one id per statement, without trimming. The result reports
     * success but not how many rows were removed.
     */
    @Override
    public Result remove(Map<String, String> paramsMap) {
        String ids = paramsMap.get("ids");
        String[] split = ids.split(",");
        for (String s : split) {
            procedureMapper.deleteById(s);
        }
        return new Result(ResultCode.SUCCESS);
    }
}
