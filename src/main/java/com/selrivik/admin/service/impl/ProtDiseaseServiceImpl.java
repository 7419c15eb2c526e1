/*
 * Queries the disease records of a farm. listPage reads string parameters, fills in page defaults
 * and builds a paged query with optional sheep id, day range and status filters. diseaseAnalysis
 * picks a start time from timeType and hands the wrapper to the mapper's diseaseAnalysis query.
 * Both methods return the mapper output inside a SUCCESS Result.
 */
package com.selrivik.admin.service.impl;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.common.utils.DateUtils;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.ProtDisease;
import com.selrivik.admin.mapper.ProtDiseaseMapper;
import com.selrivik.admin.service.IProtDiseaseService;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProtDiseaseServiceImpl extends ServiceImpl<ProtDiseaseMapper, ProtDisease> implements IProtDiseaseService {
    @Autowired
    private ProtDiseaseMapper diseaseMapper;

    @Override
    public Result listPage(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String startDate = paramsMap.get("startDate");
        String endDate = paramsMap.get("endDate");
        String type = paramsMap.get("type");
        String pageNum = paramsMap.get("pageNum");
        String pageSize = paramsMap.get("pageSize");
        String sheepId = paramsMap.get("sheepId");

        // pageSize is reset when pageNum is missing, and defaults to 20 when it is missing itself.
        if ("".equals(pageNum) || null == pageNum) {
            pageNum = "1";
            pageSize = "20";
        }
        if ("".equals(pageSize) || null == pageSize) {
            pageSize = "20";
        }

        // Non-numeric page values make parseInt throw NumberFormatException, and this method does
        // not catch it.
        Page<ProtDisease> page = new Page<>(Integer.parseInt(pageNum), Integer.parseInt(pageSize));

        QueryWrapper<ProtDisease> queryWrapper = new QueryWrapper<>();
        // sheep_id matches as a substring, and the date range applies only when startDate is set.
        // A startDate of A and an endDate of B become A 00:00:00 to B 23:59:59, which covers both
        // whole days.
        queryWrapper.eq("farm_id",farmId)
                .like(StringUtils.isNotBlank(sheepId), "sheep_id", sheepId)
                .between(StringUtils.isNotBlank(startDate), "create_time", startDate + " 00:00:00", endDate + " 23:59:59");
         // Only the exact string 0 skips the status filter, so a missing type still adds a status
         // condition.
         if(!"0".equals(type)){
             queryWrapper.eq("status", type);
         }
        return new Result(ResultCode.SUCCESS, diseaseMapper.selectPage(page, queryWrapper));
    }

    /**
     * 疾病筛选
     *
     * @param paramsMap
     * @return
     */
    @Override
    public Result diseaseAnalysis(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String timeType = paramsMap.get("timeType");
        if ("".equals(timeType) || null == timeType) {
            // With no timeType, the window defaults to the current week.
            timeType = "2";
        }
        QueryWrapper<ProtDisease> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("farm_id", farmId);
        if ("1".equals(timeType)) {
            Date timesmorning = DateUtils.getTimesmorning();
            queryWrapper.ge("create_time", timesmorning);
        } else if ("2".equals(timeType)) {
            DateTime dateTime = cn.hutool.core.date.DateUtil.beginOfWeek(new Date());
            queryWrapper.ge("create_time", dateTime);
        } else if ("3".equals(timeType)) {
            DateTime dateTime = cn.hutool.core.date.DateUtil.beginOfMonth(new Date());
            queryWrapper.ge("create_time", dateTime);
        } else if ("4".equals(timeType)) {
            // The custom range reads startTime and endTime, not the startDate and endDate keys
            // that listPage uses, and passes them on as given. A timeType outside 1 to 4 adds no
            // time condition at all.
            String startTime = paramsMap.get("startTime");
            String endTime = paramsMap.get("endTime");
            queryWrapper.between("create_time", startTime, endTime);
        }
        return new Result(ResultCode.SUCCESS, diseaseMapper.diseaseAnalysis(queryWrapper));
    }
}
