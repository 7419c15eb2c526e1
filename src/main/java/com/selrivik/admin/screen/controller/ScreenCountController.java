/*
 * Exposes list, add, remove and edit endpoints for ScreenCount records tied to a farm_id, each
 * reading a JSON body and wrapping the service outcome in a Result. Add counts existing rows for
 * the farm first and refuses a second one, which is what lets list fetch a single row with getOne.
 */
package com.selrivik.admin.screen.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.screen.entity.ScreenCount;
import com.selrivik.admin.screen.service.IScreenCountService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/screen-count")
@CrossOrigin
public class ScreenCountController {
    @Autowired
    private IScreenCountService countService;


    @RequestMapping("/list")
    public Result list(@RequestBody Map<String, String> paramsMap) {
        // getOne returns null when the farm has no row, and by default it fails rather than choose
        // if several rows match.
        return new Result(ResultCode.SUCCESS, countService.getOne(new QueryWrapper<ScreenCount>().eq("farm_id", paramsMap.get("farmId"))));
    }

    @RequestMapping("/add")
    public Result add(@RequestBody ScreenCount screenCount) {
        int count = countService.count(new QueryWrapper<ScreenCount>().eq("farm_id", screenCount.getFarmId()));
        // Any existing row for this farm returns code 10001 with success false and skips the save.
        // The message says it already exists and need not be added again.
        if (count!=0){
            return new Result(10001,"已存在，无需再次添加",false);
        }
        return new Result(ResultCode.SUCCESS, countService.save(screenCount));
    }

    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String, String> paramsMap) {
        // The id arrives as a string from the body. removeById yields false when no row matched,
        // yet the Result still carries SUCCESS.
        return new Result(ResultCode.SUCCESS, countService.removeById(paramsMap.get("id")));
    }

    @RequestMapping("/edit")
    public Result edit(@RequestBody ScreenCount screenCount) {
        // updateById finds the row by the body's id, and its boolean outcome is returned under
        // SUCCESS.
        return new Result(ResultCode.SUCCESS, countService.updateById(screenCount));
    }


}
