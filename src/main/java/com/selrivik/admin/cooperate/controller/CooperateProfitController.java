/*
 * Serves the /cooperate-profit endpoints, most of which pass the JSON body straight to the profit
 * service and return its Result. The exception is listDetail, which builds a MyBatis-Plus query
 * itself. It filters rows by farm_id, sorts them by profit_time with the newest first, and wraps
 * the list from the inherited IService list method in a success Result. Nothing is kept between
 * calls apart from the injected service.
 */
package com.selrivik.admin.cooperate.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.cooperate.entity.CooperateProfit;
import com.selrivik.admin.cooperate.service.ICooperateProfitService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/cooperate-profit")
@CrossOrigin
public class CooperateProfitController {

    /**
     * Besides its own methods, this service's IService base supplies the generic list call that
     * listDetail uses.
     */
    @Autowired
    private ICooperateProfitService profitService;

    //    分页查询验收收益
    @RequestMapping("/listPage")
    public Result listPage(@RequestBody Map<String, String> paramsMap) {
        return profitService.listPage(paramsMap);
    }

    //    新增其他收益
    @RequestMapping("/add")
    public Result add(@RequestBody CooperateProfit profit) {
        return profitService.add(profit);
    }

    //    编辑其他收益
    @RequestMapping("/edit")
    public Result edit(@RequestBody CooperateProfit profit) {
        return profitService.edit(profit);
    }

    //    删除 验收收益或其他收益
    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String, String> paramsMap) {
        return profitService.remove(paramsMap);
    }


    //    查询 基地台收益
    @RequestMapping("/moneyCount")
    public Result moneyCount(@RequestBody Map<String, String> paramsMap) {
        // The path is moneyCount, but the handler calls the service's profitCount.
        return profitService.profitCount(paramsMap);
    }

    //    查询基地台确认收益的所有年份和所有品类
    @RequestMapping("/listScreen")
    public Result listScreen(@RequestBody Map<String, String> paramsMap) {
        return profitService.listScreen(paramsMap);
    }


    //    查询单个基地的所有收益，按收益时间倒序
    @RequestMapping("/listDetail")
    public Result listDetail(@RequestBody Map<String, String> paramsMap) {
        // If the farmId key is missing, get returns null, and that null goes into the eq condition
        // unchanged.
        String farmId = paramsMap.get("farmId");
        QueryWrapper<CooperateProfit> queryWrapper = new QueryWrapper<>();
        // The raw strings are table column names, not entity field names. A row with a later
        // profit_time is returned before a row with an earlier one.
        queryWrapper.eq("farm_id", farmId).orderByDesc("profit_time");
        // No check is made on the query result, so a query that matches nothing still returns
        // SUCCESS.
        return new Result(ResultCode.SUCCESS, profitService.list(queryWrapper));
    }

    //    查询集体收益
    @RequestMapping("/listCollective")
    public Result listCollective(@RequestBody Map<String, String> paramsMap) {
        // Passes the map through to the service, which reads its rows through the mapper's
        // listCollective query.
        return profitService.listCollective(paramsMap);
    }

    //  查询 基地 首页 收益折线图每年 种养各收益
    @RequestMapping("/listType")
    public Result listType(@RequestBody Map<String, String> paramsMap) {
        return profitService.listType(paramsMap);
    }


}
