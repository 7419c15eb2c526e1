/*
 * Endpoints under /breed-estrus for estrus-induction records. Four handlers forward the bound body
 * to the estrus service and return its Result. listById builds its own farm-and-sheep query and
 * wraps the rows in a SUCCESS Result.
 */
package com.selrivik.admin.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.BreedEstrus;
import com.selrivik.admin.service.IBreedEstrusService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 促情表 前端控制器
 *
 */
@RestController
@RequestMapping("/breed-estrus")
@CrossOrigin
public class BreedEstrusController {

    @Autowired
    private IBreedEstrusService estrusService;

    @RequestMapping("/listPage")
    public Result listPage(@RequestBody Map<String, String> paramsMap){
        return estrusService.listPage(paramsMap);
    }

    @RequestMapping("/add")
    public Result add(@RequestBody BreedEstrus estrus){
        return estrusService.add(estrus);
    }

    @RequestMapping("/edit")
    public Result edit(@RequestBody BreedEstrus estrus){
        return estrusService.edit(estrus);
    }


    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String, String> paramsMap){
        return estrusService.remove(paramsMap);
    }

    @RequestMapping("/listById")
    public Result listById(@RequestBody Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String sheepId = paramsMap.get("sheepId");
        QueryWrapper<BreedEstrus> queryWrapper = new QueryWrapper<>();
        // Missing keys bind null, and a SQL comparison with null matches no row.
        queryWrapper.eq("farm_id", farmId).eq("sheep_id", sheepId);
        return new Result(ResultCode.SUCCESS, estrusService.list(queryWrapper));
    }

}
