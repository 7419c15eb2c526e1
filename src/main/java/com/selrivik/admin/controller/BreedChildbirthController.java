/*
 * Endpoints under /breed-childbirth for lamb birth records. Paging, add, edit, remove and
 * birthDetail forward the bound body to the childbirth service and return its Result. listById
 * instead queries the service's table directly by farm and sheep.
 */
package com.selrivik.admin.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.BreedChildbirth;
import com.selrivik.admin.service.IBreedChildbirthService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 产仔表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/breed-childbirth")
@CrossOrigin
public class BreedChildbirthController {

    @Autowired
    private IBreedChildbirthService childbirthService;

    @RequestMapping("/listPage")
    public Result listPage(@RequestBody Map<String, String> paramsMap) {
        return childbirthService.listPage(paramsMap);
    }

    @RequestMapping("/add")
    public Result add(@RequestBody BreedChildbirth breedChildbirth) {
        return childbirthService.add(breedChildbirth);
    }

    @RequestMapping("/edit")
    public Result edit(@RequestBody BreedChildbirth breedChildbirth) {
        return childbirthService.edit(breedChildbirth);
    }

    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String, String> paramsMap) {
        return childbirthService.remove(paramsMap);
    }

    @RequestMapping("/listById")
    public Result listById(@RequestBody Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String sheepId = paramsMap.get("sheepId");
        QueryWrapper<BreedChildbirth> queryWrapper = new QueryWrapper<>();
        // Column names are raw strings tied to the table; an absent key binds null, and a SQL
        // comparison with null matches no row.
        queryWrapper.eq("farm_id", farmId).eq("sheep_id", sheepId);
        return new Result(ResultCode.SUCCESS, childbirthService.list(queryWrapper));
    }

    @RequestMapping("/birthDetail")
    public Result birthDetail(@RequestBody Map<String, String> paramsMap) {
        // The detail lookup keys are read by the service, not here.
        return childbirthService.birthDetail(paramsMap);
    }

}
