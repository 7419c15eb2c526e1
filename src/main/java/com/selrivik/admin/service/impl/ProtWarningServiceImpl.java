/*
 * Gives a paged list and a summary of ProtWarning rows for one farm, limited to a time window that
 * timeType chooses. The values are "1" today, "2" this week, "3" this month and "4" an explicit
 * startTime to endTime range. Any other value adds no time condition. Both methods set only lower
 * bounds for types 1 to 3 and use inclusive BETWEEN for type 4. They differ in their
 * blank-timeType default: today for the list, this week for the summary. The summary's grouping
 * lives in the mapper's warningAnalysis statement.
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
import com.selrivik.admin.entity.ProtWarning;
import com.selrivik.admin.mapper.ProtWarningMapper;
import com.selrivik.admin.service.IProtWarningService;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 预警 服务实现类
 * </p>
 *
 */
@Service
public class ProtWarningServiceImpl extends ServiceImpl<ProtWarningMapper, ProtWarning> implements IProtWarningService {

    /**
     * Spring injects the mapper used for the paged list and the custom summary statement.
     */
    @Autowired
    private ProtWarningMapper warningMapper;

    @Override
    public Result listWarningType(Map<String, String> paramsMap) {
        String warningType = paramsMap.get("warningType");
        String farmId = paramsMap.get("farmId");
        String timeType = paramsMap.get("timeType");
        String unitId = paramsMap.get("unitId");
        String startTime = paramsMap.get("startTime");
        String endTime = paramsMap.get("endTime");

        String pageNum = paramsMap.get("pageNum");
        String pageSize = paramsMap.get("pageSize");
        //如果没值将分页默认为1,20行
        if("".equals(pageNum) || null == pageNum){
            // A blank pageNum overrides pageSize as well, so the result is always page 1 of 20
            // rows.
            pageNum = "1";
            pageSize = "20";
        }
        // This runs when only pageSize is blank, and the given page is kept.
        if("".equals(pageSize) || null == pageSize){
            pageSize = "20";
        }
        //如果没值将timeType默认为1，当天
        if("".equals(timeType) || null == timeType){
            // The list defaults to today, unlike warningAnalysis, which defaults to the current
            // week.
            timeType = "1";
        }
        // A non-numeric page value throws NumberFormatException before the query is built.
        Page page = new Page(Integer.parseInt(pageNum),Integer.parseInt(pageSize));
        QueryWrapper<ProtWarning> queryWrapper = new QueryWrapper<>();
        // warning_type and unit_id are exact matches, each added only when its value is not blank.
        queryWrapper.eq("farm_id",farmId)
                .eq(StringUtils.isNotBlank(warningType),"warning_type",warningType);
        queryWrapper.eq(StringUtils.isNotBlank(unitId),"unit_id",unitId);
        if("1".equals(timeType)){
            //当前时间 00:00:00
            Date timesmorning = DateUtils.getTimesmorning();
            // For type 1 the lower bound is the midnight that DateUtils returns, with no upper
            // bound.
            queryWrapper.ge("create_time",timesmorning);
        }else if("2".equals(timeType)){
            //第几周
            DateTime dateTime = DateUtil.beginOfWeek(new Date());
            // Type 2 uses Hutool's beginOfWeek of the current moment.
            queryWrapper.ge("create_time",dateTime);
        }else if("3".equals(timeType)){
            //当前月份
            Date monthmorning = DateUtils.getTimesMonthmorning();
            queryWrapper.ge("create_time",monthmorning);
        }else if("4".equals(timeType)){
            // Type 4 passes the raw startTime and endTime strings into an inclusive BETWEEN.
            queryWrapper.between("create_time",startTime,endTime);
        }
        // The Result carries the Page of warning rows filled by selectPage.
        return new Result(ResultCode.SUCCESS,warningMapper.selectPage(page,queryWrapper));
    }

    //预警分析图(根据周、月、时间段)
    @Override
    public Result warningAnalysis(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String timeType = paramsMap.get("timeType");

        //如果没值将timeType默认为2，本周
        if("".equals(timeType) || null == timeType){
            // A blank timeType means the current week for this summary.
            timeType = "2";
        }

        QueryWrapper<ProtWarning> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("farm_id",farmId);
        if("1".equals(timeType)){
            //当前时间 00:00:00
            Date timesmorning = DateUtils.getTimesmorning();
            queryWrapper.ge("create_time",timesmorning);
        }else if("2".equals(timeType)){
            //第几周
            DateTime dateTime = DateUtil.beginOfWeek(new Date());
            queryWrapper.ge("create_time",dateTime);
        }else if("3".equals(timeType)){
            //当前月份
            DateTime dateTime = DateUtil.beginOfMonth(new Date());
            // The month start here comes from Hutool's beginOfMonth, while listWarningType uses
            // DateUtils for the same type.
            queryWrapper.ge("create_time",dateTime);
        }else if("4".equals(timeType)){
            // The range strings are read only in this branch and go straight into an inclusive
            // BETWEEN.
            String startTime = paramsMap.get("startTime");
            String endTime = paramsMap.get("endTime");
            queryWrapper.between("create_time",startTime,endTime);
        }

        // The mapper's warningAnalysis statement receives these conditions and sets how the
        // summary is grouped.
        return new Result(ResultCode.SUCCESS,warningMapper.warningAnalysis(queryWrapper));
    }
}
