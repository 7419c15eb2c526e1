/*
 * Handles paged lookup of a farm's sheep batches and creation of a batch from a chosen set of
 * sheep. listPage turns string paging parameters into a MyBatis-Plus Page and filters by farm and
 * by an optional batch number. addBatch tags and updates each chosen sheep while summing day ages
 * and weights, then inserts one batch row holding the count and both averages, all in one
 * transaction.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.ProtBatch;
import com.selrivik.admin.entity.ProtSheepInfo;
import com.selrivik.admin.entity.vo.ProtBatchAddVo;
import com.selrivik.admin.mapper.ProtBatchMapper;
import com.selrivik.admin.mapper.ProtSheepInfoMapper;
import com.selrivik.admin.service.IProtBatchService;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ProtBatchServiceImpl extends ServiceImpl<ProtBatchMapper, ProtBatch> implements IProtBatchService {

    /**
     * listPage pages batch rows through this mapper, and addBatch inserts the new batch with it.
     */
    @Autowired
    private ProtBatchMapper batchMapper;

    @Autowired
    private ProtSheepInfoMapper sheepInfoMapper;

    /**
     * Pages the farm's batches, with a batch_num like filter only when batchNum is not blank.
     */
    @Override
    public Result listPage(Map<String, String> paramsMap) {

        // Inputs arrive as strings; a value that is present but not numeric makes Integer.parseInt
        // below throw NumberFormatException.
        String farmId = paramsMap.get("farmId");
        String pageNum = paramsMap.get("pageNum");
        String pageSize = paramsMap.get("pageSize");
        String batchNum = paramsMap.get("batchNum");

        // pageSize is reset when pageNum is missing, and defaults to 20 when it is missing itself.
        if ("".equals(pageNum) || null == pageNum) {
            pageNum = "1";
            pageSize = "20";
        }
        if ("".equals(pageSize) || null == pageSize) {
            pageSize = "20";
        }
        // Page takes the 1-based current page and its size: pageNum "3" with pageSize "10" asks
        // for rows 21 to 30.
        Page<ProtBatch> page = new Page<>(Integer.parseInt(pageNum), Integer.parseInt(pageSize));
        QueryWrapper<ProtBatch> queryWrapper = new QueryWrapper<>();
        // like adds a batch_num LIKE '%value%' condition only when its first argument is true, so
        // a blank batchNum leaves just the farm filter.
        queryWrapper.eq("farm_id", farmId)
                .like(StringUtils.isNotBlank(batchNum), "batch_num", batchNum);

        return new Result(ResultCode.SUCCESS, batchMapper.selectPage(page, queryWrapper));
    }

    /**
     * 添加一批次的羊,并且修改批次属性
     * @param batchAddVo
     * @return
     */
    @Override
    @Transactional
    public Result addBatch(ProtBatchAddVo batchAddVo) {


        // Running totals over the chosen sheep; BigDecimal keeps the weight sum free of rounding.
        Integer dayCount = 0;
        BigDecimal weight = BigDecimal.ZERO;
        // An empty sheep list is refused before anything is kept: the averages need sheep.
        Integer number = batchAddVo.getSheepInfos().size();
        if (number == 0) {
            return new Result(10001, "请选择羊只", false);
        }


        ProtBatch protBatch = new ProtBatch();

        protBatch.setRemark(batchAddVo.getRemark());
        protBatch.setBatchNum(batchAddVo.getBatchNum());
        protBatch.setNumber(number);
        protBatch.setFarmId(batchAddVo.getFarmId());
        protBatch.setRegisterUser(batchAddVo.getRegisterUser());
        protBatch.setCreateTime(batchAddVo.getCreateTime());
        //1更新该批次的羊，并累计日龄和体重
        List<ProtSheepInfo> sheepInfos = batchAddVo.getSheepInfos();

        // Under @Transactional these updates and the insert below commit together, and a runtime
        // exception in any of them rolls back every sheep update.
        for (ProtSheepInfo sheepInfo : sheepInfos) {
            sheepInfo.setIsBatch(1);
            dayCount += sheepInfo.getSheepDay();
            // Example: weights 30.5 and 29.5 sum to 60.0, and with 2 sheep the average below is
            // 30.
            BigDecimal db = new BigDecimal(sheepInfo.getSheepWeight());
            weight = weight.add(db);
            sheepInfo.setBatchNum(batchAddVo.getBatchNum());
            sheepInfoMapper.updateById(sheepInfo);
        }
        //2计算该批次的平均体重和平均日龄
        BigDecimal num2 = new BigDecimal(number);
        // DECIMAL128 keeps divide from throwing on non-terminating results. For example, 100 / 3
        // gives 33.33… to 34 digits.
        BigDecimal avgWeight = weight.divide(num2, MathContext.DECIMAL128);
        // Stored as a double, so digits of the 34-digit quotient beyond double precision are
        // dropped.
        protBatch.setAvgWeight(avgWeight.doubleValue());

        // Integer division truncates: days 100 and 101 give 201 / 2 = 100.
        protBatch.setAvgDay(dayCount/number);

        // Inserted only after every sheep is updated and both averages are set.
        batchMapper.insert(protBatch);
        return new Result(ResultCode.SUCCESS);
    }
}
