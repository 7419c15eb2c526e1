/*
 * Serves REST endpoints for the per-farm ScreenSummary row, delegating each to the MyBatis-Plus
 * service and wrapping the reply in a Result. add refuses a second row for a farmId, which is what
 * lets list read back a single row with getOne; remove and edit work by primary key.
 */
package com.selrivik.admin.screen.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.screen.entity.ScreenSummary;
import com.selrivik.admin.screen.service.IScreenSummaryService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sreccn-summary")
@CrossOrigin
public class ScreenSummaryController {
    @Autowired
    private IScreenSummaryService summaryService;


    /**
     * No HTTP method is set, so any method reaches this handler; the request still needs a JSON
     * body.
     */
    @RequestMapping("/list")
    public Result list(@RequestBody Map<String, String> paramsMap) {
        // A missing farmId key puts null into an equality condition, which matches nothing, so the
        // data comes back null. More than one row for the farm would make getOne throw.
        return new Result(ResultCode.SUCCESS, summaryService.getOne(new QueryWrapper<ScreenSummary>().eq("farm_id", paramsMap.get("farmId"))));
    }

    @RequestMapping("/add")
    public Result add(@RequestBody ScreenSummary summary) {
        // A null farmId counts no rows, so that request goes on to save.
        int count = summaryService.count(new QueryWrapper<ScreenSummary>().eq("farm_id", summary.getFarmId()));
        if (count!=0){
            // Returns code 10001 with a message saying the record already exists and should not be
            // added again.
            return new Result(10001,"已存在，无需再次添加",false);
        }
        return new Result(ResultCode.SUCCESS, summaryService.save(summary));
    }

    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String, String> paramsMap) {
        // removeById returns true only when a row with that id was deleted.
        return new Result(ResultCode.SUCCESS, summaryService.removeById(paramsMap.get("id")));
    }

    @RequestMapping("/edit")
    public Result edit(@RequestBody ScreenSummary summary) {
        // Matches on id and, under the default strategy, leaves null fields unchanged; it returns
        // false when no row matched.
        return new Result(ResultCode.SUCCESS, summaryService.updateById(summary));
    }

}
