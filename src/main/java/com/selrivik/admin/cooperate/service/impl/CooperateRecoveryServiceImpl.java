/*
 * Manages CooperateRecovery rows for one farm through CooperateRecoveryMapper: a paged list,
 * insert, update by id, deletion of a comma-separated id list, and a filter on the year of
 * recovery_time. Query methods read a string map and constrain farm_id through a QueryWrapper.
 * Each method answers with a Result built with ResultCode.SUCCESS, carrying the mapper's output as
 * data where there is one.
 */
package com.selrivik.admin.cooperate.service.impl;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.cooperate.entity.CooperateRecovery;
import com.selrivik.admin.cooperate.mapper.CooperateRecoveryMapper;
import com.selrivik.admin.cooperate.service.ICooperateRecoveryService;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 合作社收粪表 服务实现类
 * </p>
 *
 */
@Service
public class CooperateRecoveryServiceImpl extends ServiceImpl<CooperateRecoveryMapper, CooperateRecovery> implements ICooperateRecoveryService {

    @Autowired
    private CooperateRecoveryMapper recoveryMapper;
    /**
     * 分页获取回收
     * @param paramsMap
     * @return
     */
    @Override
    public Result listPage(Map<String, String> paramsMap) {
        String farmId=paramsMap.get("farmId");
        String pageNum=paramsMap.get("pageNum");
        String pageSize=paramsMap.get("pageSize");
        // pageSize is defaulted to 20 when it is missing, and also whenever pageNum is.
        if("".equals(pageNum)||null==pageNum){
            pageNum="1";
            pageSize="20";
        }
        if("".equals(pageSize)||null==pageSize){
            pageSize="20";
        }
        // Integer.parseInt throws NumberFormatException here if either value is not an integer
        // string, before any query is made.
        Page<CooperateRecovery> page=new Page<>(Integer.parseInt(pageNum),Integer.parseInt(pageSize));
        QueryWrapper<CooperateRecovery> queryWrapper=new QueryWrapper<>();
        queryWrapper.eq("farm_id",farmId);
        return new Result(ResultCode.SUCCESS,recoveryMapper.selectPage(page,queryWrapper));
    }

    /**
     * 新增回收
     * @param recovery
     * @return
     */
    @Override
    public Result add(CooperateRecovery recovery) {
        // The affected row count from insert is returned as data under SUCCESS; it is not checked.
        return new Result(ResultCode.SUCCESS,recoveryMapper.insert(recovery));
    }

    /**
     * 修改回收
     * @param recovery
     * @return
     */
    @Override
    public Result edit(CooperateRecovery recovery) {
        return new Result(ResultCode.SUCCESS,recoveryMapper.updateById(recovery));
    }

    /**
     * 删除回收
     * @param paramsMap
     * @return
     */
    @Override
    public Result remove(Map<String, String> paramsMap) {
        String ids=paramsMap.get("ids");
        // Every comma-separated id is deleted with its own deleteById call, so "2,4" removes rows
        // 2 and 4. The removal counts are ignored.
        String[] split=ids.split(",");
        for(String s:split){
            recoveryMapper.deleteById(s);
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
        QueryWrapper<CooperateRecovery> queryWrapper=new QueryWrapper<>();
        DateTime dateTime=DateUtil.beginOfYear(new Date());
        queryWrapper.eq("farm_id",farmId);
        // This filter is on recovery_time. Without a year, it keeps rows from the start of the
        // current year onward and sets no upper bound.
        if("".equals(year)||null==year){
            queryWrapper.ge("recovery_time",dateTime);
        }else {
            // A year Y becomes the inclusive string range "Y-01-01 00:00:00" to "Y-12-31
            // 23:59:59"; year is appended exactly as received.
            queryWrapper.between("recovery_time",year+"-01-01 00:00:00",year+"-12-31 23:59:59");
        }
        return new Result(ResultCode.SUCCESS,recoveryMapper.listScreen(queryWrapper));
    }
}
