/*
 * HTTP endpoints under /base-building for adding, updating, deleting and listing building records,
 * either flat or as a tree. Each handler hands its JSON body unchanged to the building service and
 * returns that service's Result, so validation and persistence live there.
 */
package com.selrivik.admin.controller;

import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.BaseBuilding;
import com.selrivik.admin.service.IBaseBuildingService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description 基础舍信息控制器
 */
@RestController
@RequestMapping("/base-building")
@CrossOrigin
public class BaseBuildingController {

    @Autowired
    private IBaseBuildingService baseBuildingService;

    @PostMapping("/addBuilding")
    public Result addBuilding(@RequestBody BaseBuilding baseBuilding) {
        return baseBuildingService.addBuilding(baseBuilding);
    }

    @PostMapping("/updateBuilding")
    public Result updateBuilding(@RequestBody BaseBuilding baseBuilding) {
        return baseBuildingService.updateBuilding(baseBuilding);

    }

    @PostMapping("/deleteBuilding")
    public Result deleteBuilding(@RequestBody Map<String, Integer> map) {
        // Delete takes a JSON object of integer values rather than a building entity.
        return baseBuildingService.deleteBuilding(map);
    }

    @PostMapping("/listBuilding")
    public Result listBuilding(@RequestBody Map<String, String> map) {
        // Both listings take their filters as a string map.
        return baseBuildingService.listBuilding(map);
    }

    @PostMapping("/listTreeBuilding")
    public Result listTreeBuilding(@RequestBody Map<String, String> map) {
        return baseBuildingService.listTreeBuilding(map);

    }
}
