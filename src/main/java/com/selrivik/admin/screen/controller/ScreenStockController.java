/*
 * Provides list, add, remove and edit endpoints for one ScreenStock record per farm, delegating
 * storage to IScreenStockService and wrapping each outcome in a Result. Add refuses a farm_id that
 * already has a row, and list reads that row with getOne.
 */
package com.selrivik.admin.screen.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.screen.entity.ScreenStock;
import com.selrivik.admin.screen.service.IScreenStockService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/screen-stock")
@CrossOrigin
public class ScreenStockController {
    @Autowired
    private IScreenStockService stockService;


    @RequestMapping("/list")
    public Result list(@RequestBody Map<String, String> paramsMap) {
        // Null data means the farm has no stock row; getOne would fail if duplicates existed.
        return new Result(ResultCode.SUCCESS, stockService.getOne(new QueryWrapper<ScreenStock>().eq("farm_id", paramsMap.get("farmId"))));
    }

    @RequestMapping("/add")
    public Result add(@RequestBody ScreenStock screenStock) {
        int count = stockService.count(new QueryWrapper<ScreenStock>().eq("farm_id", screenStock.getFarmId()));
        // When the farm already has a row, add returns code 10001 with success false and does not
        // save. The message says it exists already.
        if (count!=0){
            return new Result(10001,"已存在，无需再次添加",false);
        }
        return new Result(ResultCode.SUCCESS, stockService.save(screenStock));
    }

    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String, String> paramsMap) {
        // removeById reports false when no row has this id, yet the wrapper still says SUCCESS.
        return new Result(ResultCode.SUCCESS, stockService.removeById(paramsMap.get("id")));
    }

    @RequestMapping("/edit")
    public Result edit(@RequestBody ScreenStock screenStock) {
        // The row is chosen by the id in the body, and the update's boolean is returned as data.
        return new Result(ResultCode.SUCCESS, stockService.updateById(screenStock));
    }
}
