/*
 * Serves disease warning data under /prot-warning. The list endpoint queries warnings here,
 * limited to one farm and to records created since the start of the current day, optionally by
 * type and newest first. Per-type counts and the warning analysis are built by the warning
 * service, which receives the body map unchanged.
 */
package com.selrivik.admin.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.selrivik.admin.common.utils.DateUtils;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.ProtWarning;
import com.selrivik.admin.service.IProtWarningService;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 疾病预警 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/prot-warning")
@CrossOrigin
public class ProtWarningController {

    @Autowired
    private IProtWarningService warningService;

    /**
     * 获取当日疾病预警汇总信息
     */
    @RequestMapping("/list")
    public Result listWarning(@RequestBody Map<String,String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        // ge makes the day boundary inclusive: a warning created exactly at today's midnight is
        // listed, one created at 23:59 the previous day is not.
        Date timesmorning = DateUtils.getTimesmorning();// 当天0点
        String warningType = paramsMap.get("warningType");
        // warningType narrows the list only when non-blank; farm_id is always part of the filter.
        return new Result(ResultCode.SUCCESS,warningService.list(
                new QueryWrapper<ProtWarning>()
                        .eq("farm_id", farmId)
                        .ge("create_time",timesmorning)
                        .eq(StringUtils.isNotBlank(warningType),"warning_type",warningType)
                        .orderByDesc("create_time")
        ));
    }

    /**
     *  获取当日各疾病数量
     */
    @RequestMapping("/listType")
    public Result listWarningType(@RequestBody Map<String,String> paramsMap) {
        // Counting per disease type happens in the service; this endpoint adds no filter of its
        // own.
        return warningService.listWarningType(paramsMap);
    }

    /**
     * 预警分析
     */
    @RequestMapping("/warningAnalysis")
    public Result  warningAnalysis(@RequestBody Map<String,String> paramsMap){
        // The analysis result, including its code and data, comes entirely from the warning
        // service.
        return warningService.warningAnalysis(paramsMap);
    }
}
