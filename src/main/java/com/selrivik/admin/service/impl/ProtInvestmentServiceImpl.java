/*
 * Handles ProtInvestment rows through MyBatis-Plus: a paged list, add, edit, bulk delete and two
 * summary queries whose SQL lives in the mapper's typeAnalysis and investmentAnalysis. Each method
 * reads string parameters from a map and builds a QueryWrapper that always matches farm_id. It
 * then wraps the mapper's return value in a SUCCESS Result. add stamps create_time with the
 * current moment. Both summary queries select rows by that column, within a month or within a
 * year.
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
import com.selrivik.admin.entity.ProtInvestment;
import com.selrivik.admin.mapper.ProtInvestmentMapper;
import com.selrivik.admin.service.IProtInvestmentService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 投入品表 服务实现类
 * </p>
 *
 */
@Service
public class ProtInvestmentServiceImpl extends ServiceImpl<ProtInvestmentMapper, ProtInvestment> implements IProtInvestmentService {

    /**
     * Spring injects this mapper, and every method below uses it, including the two custom summary
     * statements.
     */
    @Autowired
    private ProtInvestmentMapper investmentMapper;

    @Override
    public Result listPage(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String pageNum = paramsMap.get("pageNum");
        String pageSize = paramsMap.get("pageSize");
        String unitName = paramsMap.get("unitName");
        //如果没值将分页默认为1,20行
        if("".equals(pageNum) || null == pageNum){
            // A blank pageNum also throws away any pageSize given, so pageNum "" with pageSize
            // "50" gives page 1 of 20 rows.
            pageNum = "1";
            pageSize = "20";
        }
        // Reached when only pageSize is blank, so pageNum "3" gives page 3 of 20 rows.
        if("".equals(pageSize) || null == pageSize){
            pageSize = "20";
        }
        // If either value is not numeric, parseInt throws NumberFormatException before any query
        // runs.
        Page<ProtInvestment> page = new Page<>(Integer.parseInt(pageNum),Integer.parseInt(pageSize));
        QueryWrapper<ProtInvestment> queryWrapper = new QueryWrapper<>();
        // The unit_name LIKE, which MyBatis-Plus wraps as %value%, is added only when unitName has
        // non-whitespace text.
        queryWrapper.eq("farm_id",farmId)
                .like(StringUtils.isNotBlank(unitName),"unit_name",unitName);

        return new Result(ResultCode.SUCCESS,investmentMapper.selectPage(page,queryWrapper));
    }

    @Override
    public Result add(ProtInvestment investment) {
        // create_time is set only here, and it is the column that both summary queries filter on.
        investment.setCreateTime(new Date());
        // The Result data is the inserted row count returned by the mapper.
        return new Result(ResultCode.SUCCESS,investmentMapper.insert(investment));
    }

    @Override
    public Result edit(ProtInvestment investment) {

        return new Result(ResultCode.SUCCESS,investmentMapper.updateById(investment));
    }

    @Override
    public Result remove(Map<String, String> paramsMap) {

        // ids is a comma list such as "4,9", and each id gets its own deleteById call; the Result
        // carries no data.
        String ids = paramsMap.get("ids");
        String[] split = ids.split(",");
        for (String s : split) {
            investmentMapper.deleteById(s);
        }
        return new Result(ResultCode.SUCCESS);
    }

    @Override
    public Result typeAnalysis(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String month = paramsMap.get("month");
        // endMonth starts equal to month, so a given "yyyy-MM" spans the strings yyyy-MM-01
        // 00:00:00 to yyyy-MM-31 23:59:59.
        String endMonth = month;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        if("".equals(month) || null == month){
            //当前月份
            Date monthmorning = DateUtils.getTimesMonthmorning();
            // With no month, both bounds come from the current month, its first moment and
            // Hutool's end of month, and both format to the same yyyy-MM.
            month = sdf.format(monthmorning);
            DateTime endOfMonth = DateUtil.endOfMonth(new Date());
            endMonth = sdf.format(endOfMonth);
        }
        QueryWrapper<ProtInvestment> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("farm_id",farmId)
                .between("create_time",month+"-01 00:00:00",endMonth+"-31 23:59:59");
        // The wrapper's conditions go into the mapper's own typeAnalysis statement, which sets the
        // shape of the result.
        return new Result(ResultCode.SUCCESS,investmentMapper.typeAnalysis(queryWrapper));
    }

    //投入品分析图
    @Override
    public Result investmentAnalysis(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String year = paramsMap.get("year");
        QueryWrapper<ProtInvestment> queryWrapper = new QueryWrapper<>();
        // This is computed on every call but used only when year is blank.
        DateTime dateTime = DateUtil.beginOfYear(new Date());
        queryWrapper.eq("farm_id",farmId);
        if("".equals(year) || null == year){
            // With no year, rows count from the start of the current year onward, with no upper
            // bound.
            queryWrapper.ge("create_time",dateTime);
        }else{
            // A given year is matched from its first to its last second through string bounds,
            // both inclusive.
            queryWrapper.between("create_time",year + "-01-01 00:00:00",year + "-12-31 23:59:59");
        }
        return new Result(ResultCode.SUCCESS,investmentMapper.investmentAnalysis(queryWrapper));
    }
}
