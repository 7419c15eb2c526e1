/*
 * Offers list, add, remove and edit endpoints for ScreenWorking records of a farm via
 * IScreenWorkingService. Unlike the sibling controllers, list returns every matching row as a
 * list. Add still allows only one row per farm_id through this path.
 */
package com.selrivik.admin.screen.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.screen.entity.ScreenWorking;
import com.selrivik.admin.screen.service.IScreenWorkingService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/screen-working")
@CrossOrigin
public class ScreenWorkingController {

    @Autowired
    private IScreenWorkingService workingService;


    @RequestMapping("/list")
    public Result list(@RequestBody Map<String, String> paramsMap) {
        // list returns an empty list, not null, when the farm has no rows, and it would return
        // every row if several existed.
        return new Result(ResultCode.SUCCESS, workingService.list(new QueryWrapper<ScreenWorking>().eq("farm_id", paramsMap.get("farmId"))));
    }

    @RequestMapping("/add")
    public Result add(@RequestBody ScreenWorking screenWorking) {
        int count = workingService.count(new QueryWrapper<ScreenWorking>().eq("farm_id", screenWorking.getFarmId()));
        // Any row already stored for this farm makes add return code 10001 with success false,
        // skipping the save. The message says no second add is needed.
        if (count!=0){
            return new Result(10001,"已存在，无需再次添加",false);
        }
        return new Result(ResultCode.SUCCESS, workingService.save(screenWorking));
    }

    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String, String> paramsMap) {
        // The id is taken as a string from the body; an unmatched id gives false data under
        // SUCCESS.
        return new Result(ResultCode.SUCCESS, workingService.removeById(paramsMap.get("id")));
    }

    @RequestMapping("/edit")
    public Result edit(@RequestBody ScreenWorking screenWorking) {
        // updateById relies on the id in the body, and a false result means no row was changed.
        return new Result(ResultCode.SUCCESS, workingService.updateById(screenWorking));
    }


}
