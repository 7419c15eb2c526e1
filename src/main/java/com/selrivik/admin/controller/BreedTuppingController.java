/*
 * Endpoints under /breed-tupping for mating records. Paging, add, edit and remove forward to the
 * tupping service. listById first looks the sheep up through the sheep-info service to learn its
 * sex, then lists the mating rows on that farm in which the sheep took part, as ram or as ewe.
 */
package com.selrivik.admin.controller;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.BreedTupping;
import com.selrivik.admin.entity.ProtSheepInfo;
import com.selrivik.admin.service.IBreedTuppingService;
import com.selrivik.admin.service.IProtSheepInfoService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 配种表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/breed-tupping")
@CrossOrigin
public class BreedTuppingController {

    @Autowired
    private IBreedTuppingService tuppingService;

    @Autowired
    private IProtSheepInfoService sheepInfoService;

    @RequestMapping("/listPage")
    public Result listPage(@RequestBody Map<String, String> paramsMap) {
        return tuppingService.listPage(paramsMap);
    }

    @RequestMapping("/add")
    public Result add(@RequestBody BreedTupping tupping) {
        return tuppingService.add(tupping);
    }


    @RequestMapping("/edit")
    public Result edit(@RequestBody BreedTupping tupping) {
        return tuppingService.edit(tupping);
    }

    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String, String> paramsMap) {
        return tuppingService.remove(paramsMap);
    }

    @RequestMapping("/listById")
    public Result listById(@RequestBody Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String sheepId = paramsMap.get("sheepId");
        // getOne with a query wrapper throws, by MyBatis-Plus default, if more than one sheep row
        // matches the farm and sheep pair.
        ProtSheepInfo sheepInfo = sheepInfoService.getOne(new QueryWrapper<ProtSheepInfo>().eq("farm_id", farmId).eq("sheep_id", sheepId));
        List<BreedTupping> list = new ArrayList<>();
        // An unknown sheep skips the query and returns an empty list as SUCCESS.
        if (ObjectUtil.isNotEmpty(sheepInfo)) {
            QueryWrapper<BreedTupping> queryWrapper = new QueryWrapper<>();
            // 公羊按公羊编号查询，否则按母羊编号查询
            if (sheepInfo.getSex() == 1) {
                queryWrapper.eq("farm_id", farmId).eq("male_code", sheepInfo.getSheepId());
            } else {
                queryWrapper.eq("farm_id", farmId).eq("female_code", sheepInfo.getSheepId());
            }
            list = tuppingService.list(queryWrapper);
        }
        return new Result(ResultCode.SUCCESS, list);
    }

}
