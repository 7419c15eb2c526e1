/*
 * Serves breed vaccination plans: a paged, filtered listing for one farm, creation that also
 * writes a matching vaccination record, update by primary key, and deletion of a comma-separated
 * id list. Each method builds its conditions with MyBatis-Plus wrappers and passes them to the
 * injected plan mapper or record mapper. Every method wraps what the mapper returns in a success
 * Result. The two mappers are the only state, and the methods need no particular calling order.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.BreedVaccinationPlan;
import com.selrivik.admin.entity.BreedVaccinationRecord;
import com.selrivik.admin.mapper.BreedVaccinationPlanMapper;
import com.selrivik.admin.mapper.BreedVaccinationRecordMapper;
import com.selrivik.admin.service.IBreedVaccinationPlanService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BreedVaccinationPlanServiceImpl extends ServiceImpl<BreedVaccinationPlanMapper, BreedVaccinationPlan> implements IBreedVaccinationPlanService {

    /**
     * Mapper used for every plan read and write in this class.
     */
    @Autowired
    private BreedVaccinationPlanMapper planMapper;

    /**
     * Mapper for the vaccination record table, used only by add to write the companion record.
     */
    @Autowired
    private BreedVaccinationRecordMapper recordMapper;

    /**
     * farmId is always applied as an equality filter. isBatch is added only when non-blank, while
     * sheepId and batchNum are added only when non-blank and are matched as substrings through SQL
     * LIKE.
     */
    @Override
    public Result listPage(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String pageNum = paramsMap.get("pageNum");
        String pageSize = paramsMap.get("pageSize");
        String sheepId = paramsMap.get("sheepId");
        String batchNum = paramsMap.get("batchNum");
        String isBatch = paramsMap.get("isBatch");

        // A missing or empty page number also resets the page size, so a caller sending only
        // pageSize 50 still gets page 1 with 20 rows.
        if ("".equals(pageNum) || null == pageNum) {
            pageNum = "1";
            pageSize = "20";
        }
        // Covers a page number given without a size, so pageNum "3" alone yields page 3 of 20
        // rows.
        if ("".equals(pageSize) || null == pageSize) {
            pageSize = "20";
        }

        // Non-numeric page values make Integer.parseInt throw NumberFormatException before any
        // query runs.
        Page<BreedVaccinationPlan> page = new Page<>(Integer.parseInt(pageNum), Integer.parseInt(pageSize));
        QueryWrapper<BreedVaccinationPlan> queryWrapper = new QueryWrapper<>();
        queryWrapper
                .eq("farm_id", farmId)
                .eq(StringUtils.isNotBlank(isBatch), "is_batch", isBatch)
                .like(StringUtils.isNotBlank(sheepId), "sheep_id", sheepId)
                .like(StringUtils.isNotBlank(batchNum), "batch_num", batchNum);

        // The filled Page object itself becomes the Result payload.
        return new Result(ResultCode.SUCCESS, planMapper.selectPage(page, queryWrapper));
    }

    /**
     * Copies the plan's fields into a new record, using the plan's perform time as the record's
     * creation time. It inserts the record before the plan, and the payload is the plan insert
     * count only.
     */
    @Override
    public Result add(BreedVaccinationPlan vaccinationPlan) {

        // 同时插入一条免疫记录
        BreedVaccinationRecord record = new BreedVaccinationRecord();
        record.setCreateTime(vaccinationPlan.getPerformTime());
        record.setMedicine(vaccinationPlan.getMedicine());
        record.setMethod(vaccinationPlan.getMethod());
        record.setRegisterUser(vaccinationPlan.getRegisterUser());
        record.setRemark(vaccinationPlan.getRemark());
        record.setFarmId(vaccinationPlan.getFarmId());
        record.setSheepId(vaccinationPlan.getSheepId());
        record.setBatchNum(vaccinationPlan.getBatchNum());
        // Only the value 1 selects batch mode, and a batch plan and its record both get number 1
        // whatever number was submitted. Any other value, such as 0 or 2, leaves the plan's number
        // as is and copies it to a record marked isBatch 0.
        if (vaccinationPlan.getIsBatch() == 1) {
            vaccinationPlan.setNumber(1);
            record.setNumber(1);
            record.setIsBatch(1);
        } else {
            record.setNumber(vaccinationPlan.getNumber());
            record.setIsBatch(0);
        }
        recordMapper.insert(record);

        return new Result(ResultCode.SUCCESS, planMapper.insert(vaccinationPlan));
    }

    @Override
    public Result edit(BreedVaccinationPlan vaccinationPlan) {
        // The payload is the affected-row count, and the record created by add for this plan is
        // not touched.
        return new Result(ResultCode.SUCCESS, planMapper.updateById(vaccinationPlan));
    }

    /**
     * Deletes each id with its own statement, so "4,7" removes rows 4 and 7. The pieces are not
     * trimmed, so "4, 7" passes " 7" unchanged. Success is returned without a count, and records
     * written by add remain.
     */
    @Override
    public Result remove(Map<String, String> paramsMap) {
        String ids = paramsMap.get("ids");
        String[] split = ids.split(",");
        for (String s : split) {
            planMapper.deleteById(s);
        }
        return new Result(ResultCode.SUCCESS);
    }

}
