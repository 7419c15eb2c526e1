/*
 * Manages CooperateProfit rows per farm and builds the figures behind income statistics. Besides
 * the paged list, insert, update by id and comma-separated delete, it offers current-year
 * aggregates. profitCount and listCollective pass a farm and year-start filter to custom mapper
 * queries. listScreen sums profit_money for this year and a comparison period in Java and derives
 * a total, average, row count and percent change. listType counts all of a farm's rows by project.
 */
package com.selrivik.admin.cooperate.service.impl;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.common.utils.DateUtils;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.cooperate.entity.CooperateProfit;
import com.selrivik.admin.cooperate.mapper.CooperateProfitMapper;
import com.selrivik.admin.cooperate.service.ICooperateProfitService;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 合作社盈利表 服务实现类
 * </p>
 *
 */
@Service
public class CooperateProfitServiceImpl extends ServiceImpl<CooperateProfitMapper, CooperateProfit> implements ICooperateProfitService {

    @Autowired
    private CooperateProfitMapper profitMapper;
    /**
     * 分页展示收入管理
     * @param paramsMap
     * @return
     */
    @Override
    public Result listPage(Map<String, String> paramsMap) {
        String farmId=paramsMap.get("farmId");
        String pageNum=paramsMap.get("pageNum");
        String pageSize=paramsMap.get("pageSize");
        // A missing pageNum also resets pageSize to 20; a missing pageSize alone gives 20 too.
        if("".equals(pageNum)||null==pageNum){
            pageNum="1";
            pageSize="20";
        }
        if("".equals(pageSize)||null==pageSize){
            pageSize="20";
        }
        // A non-numeric pageNum or pageSize makes Integer.parseInt throw NumberFormatException
        // before the query.
        Page<CooperateProfit> page=new Page<>(Integer.parseInt(pageNum),Integer.parseInt(pageSize));
        QueryWrapper<CooperateProfit> queryWrapper=new QueryWrapper<>();
        queryWrapper.eq("farm_id",farmId);
        return new Result(ResultCode.SUCCESS,profitMapper.selectPage(page,queryWrapper));
    }

    /**
     * 新增盈利
     * @param profit
     * @return
     */
    @Override
    public Result add(CooperateProfit profit) {
        return new Result(ResultCode.SUCCESS,profitMapper.insert(profit));
    }

    /**
     * 修改盈利
     * @param profit
     * @return
     */
    @Override
    public Result edit(CooperateProfit profit) {
        return new Result(ResultCode.SUCCESS,profitMapper.updateById(profit));
    }

    /**
     * 删除盈利
     * @param paramsMap
     * @return
     */
    @Override
    public Result remove(Map<String, String> paramsMap) {
        String ids=paramsMap.get("ids");
        // One deleteById per comma-separated id. SUCCESS is returned regardless of how many rows
        // were removed.
        String[] split=ids.split(",");
        for(String s:split){
            profitMapper.deleteById(s);
        }
        return new Result(ResultCode.SUCCESS);
    }

    /**
     * 收入情况统计
     * @param paramsMap
     * @return
     */
    @Override
    public Result profitCount(Map<String, String> paramsMap) {
        String farmId=paramsMap.get("farmId");
        QueryWrapper<CooperateProfit> queryWrapper=new QueryWrapper<>();
        // The year start here comes from the project's DateUtils, while listScreen and
        // listCollective use hutool's beginOfYear. The aggregation itself is done by the mapper's
        // profitCount query.
        Date yearStartTime=DateUtils.getCurrentYearStartTime();
        queryWrapper.eq("farm_id",farmId).ge("profit_time",yearStartTime);
        return new Result(ResultCode.SUCCESS,profitMapper.profitCount(queryWrapper));
    }

    /**
     * 收入筛选
     * @param paramsMap
     * @return
     */
    @Override
    public Result listScreen(Map<String, String> paramsMap) {
        String farmId=paramsMap.get("farmId");
        DateTime dateTime=DateUtil.beginOfYear(new Date());
        QueryWrapper<CooperateProfit> queryWrapper1=new QueryWrapper<>();
        queryWrapper1.eq("farm_id",farmId).ge("profit_time",dateTime);
        // Every row this year for the farm is loaded and then summed in Java, not in SQL.
        List<CooperateProfit> thisYearProfits=profitMapper.selectList(queryWrapper1);
        //本年和上一年相比
        Date lastYearStartTime=DateUtils.getLastYearStartTime();
        QueryWrapper<CooperateProfit> queryWrapper2=new QueryWrapper<>();
        // The comparison period ends just before this year's start, so a row stamped exactly at
        // the start counts in this year only.
        queryWrapper2.eq("farm_id",farmId).ge("profit_time",lastYearStartTime).lt("profit_time",dateTime);
        List<CooperateProfit> lastYearProfits=profitMapper.selectList(queryWrapper2);
        JSONObject jsonObject=new JSONObject();
        double moneyCount=0;
        double lastYearCount=0;
        // If there are no rows this year, the object stays empty even when the comparison period
        // has rows, and the caller gets SUCCESS with {}.
        if(thisYearProfits.size()!=0){
            for(CooperateProfit profit:thisYearProfits){
                moneyCount=moneyCount+Double.valueOf(profit.getProfitMoney());
            }
            DecimalFormat def=new DecimalFormat("0.00");
            // The average divides by the row count, not by distinct people, and is formatted to
            // two decimals. For example, 100, 50 and 30 give a total of 180 over 3 rows and
            // "60.00". yearCount is stored below as an unformatted double.
            double a=moneyCount/thisYearProfits.size();
            //总收入
            jsonObject.put("yearCount",moneyCount);
            //人均收入
            jsonObject.put("peopleCount",def.format(a));
            //总人数
            jsonObject.put("number",thisYearProfits.size());
            //本年收入和上年收入比例
            if(lastYearProfits.size()==0){
                // When the comparison period has no rows, the change is fixed at the string
                // "100.00".
                jsonObject.put("rank","100.00");
            }else {
                for(CooperateProfit profit:lastYearProfits){
                    lastYearCount=lastYearCount+Double.valueOf(profit.getProfitMoney());
                }
                // This is the percent change against the comparison period. This year 150 and last
                // year 120 give (150-120)/120*100 = 25, written as "25.00"; a drop gives a
                // negative value.
                double b=(moneyCount-lastYearCount)/lastYearCount*100;
                jsonObject.put("rank",def.format(b));
            }
        }
        return new Result(ResultCode.SUCCESS,jsonObject);
    }

    /**
     * 每月收入和组合
     * @param paramsMap
     * @return
     */
    @Override
    public Result listCollective(Map<String, String> paramsMap) {
        String farmId=paramsMap.get("farmId");
        DateTime dateTime=DateUtil.beginOfYear(new Date());
        QueryWrapper<CooperateProfit> queryWrapper=new QueryWrapper<>();
        queryWrapper.eq("farm_id",farmId).ge("profit_time",dateTime);
        // Only the farm and the start-of-year lower bound are set here; any grouping happens in
        // the mapper's listCollective query.
        return new Result(ResultCode.SUCCESS,profitMapper.listCollective(queryWrapper));
    }

    /**
     * 收入类别
     * @param paramsMap
     * @return
     */
    @Override
    public Result listType(Map<String, String> paramsMap) {
        String farmId=paramsMap.get("farmId");
        QueryWrapper<CooperateProfit> queryWrapper=new QueryWrapper<>();
        // There is no time bound here: every row for the farm is counted, whatever its
        // profit_time.
        queryWrapper.eq("farm_id",farmId);
        List<CooperateProfit> profits=profitMapper.selectList(queryWrapper);
        // The response always carries type 2; this value is fixed and not computed from the rows.
        Integer type=2;
        Integer number1=0;
        Integer number2=0;
        if(profits.size()!=0){
            for(CooperateProfit profit:profits){
                // A project of 0 counts toward the first label, and any other value, not only 1,
                // counts toward the second. Projects 0, 0, 1 and 3 give 2 and 2, with a count of
                // 4.
                if(profit.getProject()==0){
                    number1++;
                }else {
                    number2++;
                }
            }
        }
        // The response has the shape {count, type, list:[{name, value}, {name, value}]}. Both
        // labels are always present, even when their value is 0.
        JSONArray jsonArray=new JSONArray();
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("count",profits.size());
        jsonObject.put("type",type);
        JSONObject jsonObject1=new JSONObject();
        jsonObject1.put("name","务工");
        jsonObject1.put("value",number1);
        jsonArray.add(jsonObject1);
        JSONObject jsonObject2=new JSONObject();
        jsonObject2.put("name","有机肥");
        jsonObject2.put("value",number2);
        jsonArray.add(jsonObject2);
        jsonObject.put("list",jsonArray);
        return new Result(ResultCode.SUCCESS,jsonObject);
    }
}
