/*
 * Exposes feeding records under /prot-investment. Every endpoint hands its body to the investment
 * service and returns its Result unchanged: paged listing, add, edit and remove, plus two
 * analyses. One analysis groups feedings by type for a feeding can over a day, month or year
 * grouping, and the other spans a farm's begin-to-end range. Remove takes a parameter map, not an
 * entity, so the keys it needs are defined by the service.
 */
package com.selrivik.admin.controller;

import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.ProtInvestment;
import com.selrivik.admin.service.IProtInvestmentService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/prot-investment")
@CrossOrigin
public class ProtInvestmentController {

    @Autowired
    private IProtInvestmentService iProtInvestmentService;

    /**
     * 分页查询
     * @param paramsMap farmId skip top createTime(yyyy-MM-dd HH:mm:ss)
     */
    @RequestMapping("/listPage")
    public Result listPage(@RequestBody Map<String,String> paramsMap){
        // skip and top are passed as strings in the same map as farmId; the service turns them
        // into paging.
        return iProtInvestmentService.listPage(paramsMap);
    }

    /**
     * 添加投食
     */
    @RequestMapping("/add")
    public Result add(@RequestBody ProtInvestment investment){
        // Add and edit take the full investment entity, so any field the body omits arrives as
        // null.
        return iProtInvestmentService.add(investment);
    }

    /**
     * 编辑投食
     */
    @RequestMapping("/edit")
    public Result edit(@RequestBody ProtInvestment investment){
        return iProtInvestmentService.edit(investment);
    }

    /**
     * 删除投食
     */
    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String,String> paramsMap){
        // The body map is handed over whole; this controller neither picks out nor checks the ids
        // to delete.
        return iProtInvestmentService.remove(paramsMap);
    }

    /**
     * 投食分析--类型分析
     * @param paramsMap farmId canId(投食仓ID) begin end groupCode(按天，按月，按年)
     */
    @RequestMapping("/typeAnalysis")
    public Result typeAnalysis(@RequestBody Map<String,String> paramsMap){
        // groupCode selects the time bucket by day, month or year, and canId narrows the analysis
        // to one feeding can.
        return iProtInvestmentService.typeAnalysis(paramsMap);
    }

    /**
     * 投食分析--按时间分析
     * @param paramsMap farmId begin end
     */
    @RequestMapping("/investmentAnalysis")
    public Result investmentAnalysis(@RequestBody Map<String,String> paramsMap){
        return iProtInvestmentService.investmentAnalysis(paramsMap);
    }

}
