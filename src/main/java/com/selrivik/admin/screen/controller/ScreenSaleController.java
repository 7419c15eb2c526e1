/*
 * Handles the ScreenSale record for a farm through list, add, remove and edit endpoints backed by
 * IScreenSaleService. Add checks for an existing row with the same farm_id before saving, so list
 * can fetch that farm's entry with getOne.
 */
package com.selrivik.admin.screen.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.screen.entity.ScreenSale;
import com.selrivik.admin.screen.service.IScreenSaleService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/screen-sale")
@CrossOrigin
public class ScreenSaleController {
    @Autowired
    private IScreenSaleService screenSaleService;


    @RequestMapping("/list")
    public Result list(@RequestBody Map<String, String> paramsMap) {
        // farmId comes from the body; a farm with no sale row gives a null payload inside a
        // SUCCESS result.
        return new Result(ResultCode.SUCCESS, screenSaleService.getOne(new QueryWrapper<ScreenSale>().eq("farm_id", paramsMap.get("farmId"))));
    }

    @RequestMapping("/add")
    public Result add(@RequestBody ScreenSale screenSale) {
        int count = screenSaleService.count(new QueryWrapper<ScreenSale>().eq("farm_id", screenSale.getFarmId()));
        // A count of one or more stops the insert and answers code 10001 with success false. The
        // message text says the record exists and need not be added twice.
        if (count!=0){
            return new Result(10001,"已存在，无需再次添加",false);
        }
        return new Result(ResultCode.SUCCESS, screenSaleService.save(screenSale));
    }

    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String, String> paramsMap) {
        // A missing or unmatched id makes removeById report false, still wrapped as SUCCESS.
        return new Result(ResultCode.SUCCESS, screenSaleService.removeById(paramsMap.get("id")));
    }

    @RequestMapping("/edit")
    public Result edit(@RequestBody ScreenSale screenSale) {
        // The body must carry the row id for updateById to match anything; the boolean result is
        // passed back as data.
        return new Result(ResultCode.SUCCESS, screenSaleService.updateById(screenSale));
    }


}
