/*
 * Manages CooperateEmployee rows for one farm through CooperateEmployeeMapper: a paged list,
 * insert, update by id, deletion of a comma-separated id list, and a filter by the year of
 * create_time. Query methods read their inputs from a string map and filter on farm_id with a
 * QueryWrapper. Each method returns a Result built with ResultCode.SUCCESS, carrying the mapper's
 * output where there is one.
 */
package com.selrivik.admin.cooperate.service.impl;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.cooperate.entity.CooperateEmployee;
import com.selrivik.admin.cooperate.mapper.CooperateEmployeeMapper;
import com.selrivik.admin.cooperate.service.ICooperateEmployeeService;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 合作社员工表 服务实现类
 * </p>
 *
 */
@Service
public class CooperateEmployeeServiceImpl extends ServiceImpl<CooperateEmployeeMapper, CooperateEmployee> implements ICooperateEmployeeService {

    @Autowired
    private CooperateEmployeeMapper employeeMapper;
    /**
     * 分页获取全部员工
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
        // By this point both values must be integer strings; a non-numeric one makes
        // Integer.parseInt throw NumberFormatException before any query runs.
        Page<CooperateEmployee> page=new Page<>(Integer.parseInt(pageNum),Integer.parseInt(pageSize));
        QueryWrapper<CooperateEmployee> queryWrapper=new QueryWrapper<>();
        queryWrapper.eq("farm_id",farmId);
        return new Result(ResultCode.SUCCESS,employeeMapper.selectPage(page,queryWrapper));
    }

    /**
     * 新增员工
     * @param employee
     * @return
     */
    @Override
    public Result add(CooperateEmployee employee) {
        // The affected row count from MyBatis-Plus insert is passed back as data, and SUCCESS is
        // set without checking it.
        return new Result(ResultCode.SUCCESS,employeeMapper.insert(employee));
    }

    /**
     * 修改员工
     * @param employee
     * @return
     */
    @Override
    public Result edit(CooperateEmployee employee) {
        return new Result(ResultCode.SUCCESS,employeeMapper.updateById(employee));
    }

    /**
     * 删除员工
     * @param paramsMap
     * @return
     */
    @Override
    public Result remove(Map<String, String> paramsMap) {
        String ids=paramsMap.get("ids");
        // Each comma-separated piece gets its own deleteById call, so ids "3,7" removes rows 3 and
        // 7. SUCCESS is returned without looking at how many rows each call removed.
        String[] split=ids.split(",");
        for(String s:split){
            employeeMapper.deleteById(s);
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
        QueryWrapper<CooperateEmployee> queryWrapper=new QueryWrapper<>();
        DateTime dateTime=DateUtil.beginOfYear(new Date());
        queryWrapper.eq("farm_id",farmId);
        // With no year given, rows are kept from the start of the current year (hutool
        // beginOfYear, in local time) onward, with no upper bound.
        if("".equals(year)||null==year){
            queryWrapper.ge("create_time",dateTime);
        }else {
            // For a year Y, the inclusive bounds are the strings "Y-01-01 00:00:00" and "Y-12-31
            // 23:59:59", so year is expected to be a bare year value.
            queryWrapper.between("create_time",year+"-01-01 00:00:00",year+"-12-31 23:59:59");
        }
        return new Result(ResultCode.SUCCESS,employeeMapper.listScreen(queryWrapper));
    }
}
