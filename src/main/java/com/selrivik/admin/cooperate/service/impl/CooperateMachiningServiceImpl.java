/*
 * Manages CooperateMachining rows for one farm through CooperateMachiningMapper: a paged list,
 * insert, update by id, deletion of a comma-separated id list, and a filter on the year of
 * machining_time. Query methods take a string map and filter on farm_id through a QueryWrapper.
 * Each method wraps its outcome in a Result built with ResultCode.SUCCESS, adding the mapper's
 * output as data where there is any.
 */
package com.selrivik.admin.cooperate.service.impl;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.cooperate.entity.CooperateMachining;
import com.selrivik.admin.cooperate.mapper.CooperateMachiningMapper;
import com.selrivik.admin.cooperate.service.ICooperateMachiningService;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 合作社加工表 服务实现类
 * </p>
 *
 */
@Service
public class CooperateMachiningServiceImpl extends ServiceImpl<CooperateMachiningMapper, CooperateMachining> implements ICooperateMachiningService {

    @Autowired
    private CooperateMachiningMapper machiningMapper;
    /**
     * 分页获取加工
     * @param paramsMap
     * @return
     */
    @Override
    public Result listPage(Map<String, String> paramsMap) {
        String farmId=paramsMap.get("farmId");
        String pageNum=paramsMap.get("pageNum");
        String pageSize=paramsMap.get("pageSize");
        // pageSize falls back to 20 when it is missing, and also whenever pageNum is.
        if("".equals(pageNum)||null==pageNum){
            pageNum="1";
            pageSize="20";
        }
        if("".equals(pageSize)||null==pageSize){
            pageSize="20";
        }
        // A pageNum or pageSize that is not an integer string makes Integer.parseInt throw
        // NumberFormatException here, so no query runs.
        Page<CooperateMachining> page=new Page<>(Integer.parseInt(pageNum),Integer.parseInt(pageSize));
        QueryWrapper<CooperateMachining> queryWrapper=new QueryWrapper<>();
        queryWrapper.eq("farm_id",farmId);
        return new Result(ResultCode.SUCCESS,machiningMapper.selectPage(page,queryWrapper));
    }

    /**
     * 新增加工
     * @param machining
     * @return
     */
    @Override
    public Result add(CooperateMachining machining) {
        // insert returns the affected row count, which is returned as data; the status is SUCCESS
        // whatever that count is.
        return new Result(ResultCode.SUCCESS,machiningMapper.insert(machining));
    }

    /**
     * 修改加工
     * @param machining
     * @return
     */
    @Override
    public Result edit(CooperateMachining machining) {
        return new Result(ResultCode.SUCCESS,machiningMapper.updateById(machining));
    }

    /**
     * 删除加工
     * @param paramsMap
     * @return
     */
    @Override
    public Result remove(Map<String, String> paramsMap) {
        String ids=paramsMap.get("ids");
        // The id list is split on commas and each piece is deleted by its own call, so "5,9"
        // removes rows 5 and 9. The per-call row counts are not inspected.
        String[] split=ids.split(",");
        for(String s:split){
            machiningMapper.deleteById(s);
        }
        return new Result(ResultCode.SUCCESS);
    }

    /**
     * 筛选
     * @param paramsMap
     * @return
     */
    @Override
    public Result listScreen(Map<String, String> paramsMap) {
        String farmId=paramsMap.get("farmId");
        String year=paramsMap.get("year");
        QueryWrapper<CooperateMachining> queryWrapper=new QueryWrapper<>();
        DateTime dateTime=DateUtil.beginOfYear(new Date());
        queryWrapper.eq("farm_id",farmId);
        // The year filter here uses machining_time, not create_time. Without a year, it keeps rows
        // from the current year's start onward with no upper bound.
        if("".equals(year)||null==year){
            queryWrapper.ge("machining_time",dateTime);
        }else {
            // Year Y yields the inclusive string bounds "Y-01-01 00:00:00" and "Y-12-31 23:59:59";
            // year is appended as given.
            queryWrapper.between("machining_time",year+"-01-01 00:00:00",year+"-12-31 23:59:59");
        }
        return new Result(ResultCode.SUCCESS,machiningMapper.listScreen(queryWrapper));
    }
}
