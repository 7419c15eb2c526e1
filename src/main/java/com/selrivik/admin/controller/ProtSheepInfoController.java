/*
 * Exposes REST endpoints under /prot-sheep-info for sheep records, most of which hand the JSON
 * body map straight to the sheep-info service and return its result. The list, add, remove and
 * edit handlers build MyBatis-Plus query wrappers here and keep two tables in step. A sheep's
 * sheepId is looked up as an earmark value, and adding or removing the sheep sets that earmark's
 * isUse flag to 1 or 0. Add and edit refuse a sheepId that another sheep record already holds.
 */
package com.selrivik.admin.controller;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.ProtSheepInfo;
import com.selrivik.admin.entity.SheepEarmark;
import com.selrivik.admin.service.IProtSheepInfoService;
import com.selrivik.admin.service.ISheepEarmarkService;

import java.text.ParseException;
import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 *  羊只基本信息
 * </p>
 *
 */
@RestController
@RequestMapping("/prot-sheep-info")
@CrossOrigin
public class ProtSheepInfoController {

    /**
     * Owns the sheep records; used both for the delegated queries and for the uniqueness counts
     * and writes below.
     */
    @Autowired
    private IProtSheepInfoService sheepInfoService;

    /**
     * Used only to set the isUse flag of the earmark whose value equals a sheep's sheepId.
     */
    @Autowired
    private ISheepEarmarkService earmarkService;


    @RequestMapping("/listPage")
    public Result listPage(@RequestBody Map<String, String> paramsMap) {
        return sheepInfoService.listPage(paramsMap);
    }

    @RequestMapping("/list")
    public Result list(@RequestBody Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String sheepType = paramsMap.get("sheepType");
        String sex = paramsMap.get("sex");
        String isLeave = paramsMap.get("isLeave");
        QueryWrapper<ProtSheepInfo> queryWrapper = new QueryWrapper<>();
        // farm_id is always part of the filter, while sheepType, sex and isLeave are added only
        // when non-blank, so a body of farmId F1 with an empty sex returns the sheep of farm F1
        // regardless of sex.
        queryWrapper
                .eq("farm_id",farmId)
                .eq(StringUtils.isNotBlank(sheepType),"sheep_type",sheepType)
                .eq(StringUtils.isNotBlank(sex),"sex",sex)
                .eq(StringUtils.isNotBlank(isLeave),"is_leave",isLeave);
        return new Result(ResultCode.SUCCESS,sheepInfoService.list(queryWrapper));
    }


    // 添加
    @RequestMapping("/add")
    public Result add(@RequestBody ProtSheepInfo protSheepInfo) throws ParseException {
        String sheepId = protSheepInfo.getSheepId();
        // The uniqueness check runs before the earmark update, so a rejected duplicate leaves the
        // earmark table untouched.
        int count = sheepInfoService.count(new QueryWrapper<ProtSheepInfo>().eq("sheep_id", sheepId));
        if(count>0){
            return new Result(10001,"添加失败，羊只档案已存在",false);
        }
        // 设置耳标状态
        SheepEarmark one = earmarkService.getOne(new QueryWrapper<SheepEarmark>().eq("earmark", sheepId));
        // A matching earmark is optional: when none matches the sheepId, the sheep is still saved
        // and no earmark changes.
        if (ObjectUtil.isNotEmpty(one)){
            one.setIsUse(1);
            earmarkService.updateById(one);
        }
        // 设置羊只日龄
        Date nowDate=new Date();
        // createTime and the age calculation share one timestamp, so the stored age is measured at
        // the moment of creation.
        protSheepInfo.setCreateTime(nowDate);
        if (protSheepInfo.getBirthTime() != null) {
            long between = nowDate.getTime()-protSheepInfo.getBirthTime().getTime();// 得到两者的毫秒数
            // Age in whole days, truncated: a birth 36 hours before now gives 129600000 ms /
            // 86400000 = 1 day; with no birthTime, sheepDay keeps whatever value the request
            // carried.
            long day = between/(24*60*60*1000);
            protSheepInfo.setSheepDay((int)day);
        }
        sheepInfoService.save(protSheepInfo);
        return new Result(10000,"添加成功",true);
    }


    // 批量删除
    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String,String> paramsMap) {
        String ids = paramsMap.get("ids");
        // ids is a comma-separated list of primary keys, so "3,7" handles records 3 and 7 one
        // after another in the loop below.
        String[] split = ids.split(",");
        for (String id : split) {
            // The record is read before removeById because its sheepId is needed to find the
            // earmark to release; after deletion that sheepId could no longer be read.
            ProtSheepInfo sheepInfo = sheepInfoService.getById(id);
            // 设置耳标状态
            if (sheepInfo != null && StringUtils.isNotBlank(sheepInfo.getSheepId())) {
                SheepEarmark one = earmarkService.getOne(new QueryWrapper<SheepEarmark>().eq("earmark", sheepInfo.getSheepId()));
                if (ObjectUtil.isNotEmpty(one)){
                    one.setIsUse(0);
                    earmarkService.updateById(one);
                }
            }
            // Deletion runs even when getById found no record; only the earmark step is skipped
            // for such an id.
            sheepInfoService.removeById(id);
        }
        // Success is reported whatever number of ids matched rows.
        return new Result(10000,"删除成功！",true);
    }

    @RequestMapping("/edit")
    public Result edit(@RequestBody ProtSheepInfo protSheepInfo) {
        String sheepId = protSheepInfo.getSheepId();
        // Excluding the record's own id lets an edit keep its current sheepId while still
        // rejecting one held by a different record.
        int count = sheepInfoService.count(new QueryWrapper<ProtSheepInfo>().eq("sheep_id", sheepId).ne("id",protSheepInfo.getId()));
        if(count>0){
            return new Result(10001,"修改失败，羊只档案已存在",false);
        }
        sheepInfoService.updateById(protSheepInfo);
        return new Result(10000,"修改成功！",true);
    }


    /**
     * 羊只档案-> 详情页面
     */
    @RequestMapping("/sheepDetail")
    public Result sheepDetail(@RequestBody Map<String, String> paramsMap) {
        return sheepInfoService.sheepDetail(paramsMap);
    }


    /**
     * 时间段、时间轴-》 存量数据
     */
    @RequestMapping("/stockCount")
    public Result stockCount(@RequestBody Map<String,String> paramsMap) {
        return sheepInfoService.stockCount(paramsMap);
    }


    //查询当前月所有羊只
    @RequestMapping("/sheepList")
    public Result sheepList(@RequestBody Map<String,String> paramsMap){
        return sheepInfoService.sheepList(paramsMap);
    }

    //时间轴-> 点击存量获取当天羊只、当前月以外的不显示
    @RequestMapping("/sheepInfoList")
    public Result sheepInfoList(@RequestBody Map<String,String> paramsMap){
        return sheepInfoService.sheepInfoList(paramsMap);
    }


    //点击存量获取存量数据
    @RequestMapping("/stockList")
    public Result stockList(@RequestBody Map<String,String> paramsMap){
        return sheepInfoService.stockList(paramsMap);
    }

    /**
     * 时间段、时间轴 ->  转栏
     */
    @RequestMapping("/middleCount")
    public Result middleCount(@RequestBody Map<String,String> paramsMap) {
        return sheepInfoService.middleCount(paramsMap);
    }


    /**
     * 时间段、时间轴 ->  采样、配种、产死淘、销售、免疫、转栏、疾病
     */
    @RequestMapping("/listAct")
    public Result listAct(@RequestBody Map<String,String> paramsMap) {
        return sheepInfoService.listAct(paramsMap);
    }


    /**
     * 时间段、时间轴 ->  免疫、销售、配种、产死淘、采样、转栏、检疫的数量和日龄图
     * 在传递一个日龄参数
     * 用于时间轴的随着向左滑动一段时间内点和线
     */
    @RequestMapping("/listTemp")
    public Result listTemp(@RequestBody Map<String,String> paramsMap) {
        return sheepInfoService.listTemp(paramsMap);
    }


    /**
     * 时间段传值、汇总疾病预警-》 样本羊
     */
    @RequestMapping("/listWarning")
    public String listWarning(@RequestBody Map<String,String> paramsMap){
        // Unlike the other endpoints, this returns the service's String as is instead of a Result
        // wrapper.
        return sheepInfoService.listWarning(paramsMap);
    }


    /**
     * 时间轴传值、点击具体疾病预警
     */
    @RequestMapping("/listWarning2")
    public String listWarning2(@RequestBody Map<String,String> paramsMap){
        // Also returns the service's String unchanged rather than a Result.
        return sheepInfoService.listWarning2(paramsMap);
    }

    /**
     * 羊只档案 族谱 ->
     */
    @RequestMapping("/pedigree")
    public Result pedigree(@RequestBody Map<String,String> paramsMap){
        return sheepInfoService.pedigree(paramsMap);
    }
}
