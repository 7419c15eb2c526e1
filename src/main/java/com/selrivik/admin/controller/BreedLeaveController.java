/*
 * Endpoints under /breed-leave for records of sheep leaving the farm: paging, add, edit and
 * remove. Each handler passes its bound JSON body to the leave service and returns that service's
 * Result, so any checks happen there.
 */
package com.selrivik.admin.controller;

import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.BreedLeave;
import com.selrivik.admin.service.IBreedLeaveService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 * 羊只离场表 前端控制器
 *
 */
@RestController
@RequestMapping("/breed-leave")
@CrossOrigin
public class BreedLeaveController {

    @Autowired
    private IBreedLeaveService breedLeaveService;

    @RequestMapping("/listPage")
    public Result listPage(@RequestBody Map<String, String> paramsMap){
        return breedLeaveService.listPage(paramsMap);
    }

    @RequestMapping("/add")
    public Result add(@RequestBody BreedLeave leave){
        return breedLeaveService.add(leave);
    }

    @RequestMapping("/edit")
    public Result edit(@RequestBody BreedLeave leave){
        return breedLeaveService.edit(leave);
    }

    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String, String> paramsMap){
        return breedLeaveService.remove(paramsMap);
    }

}
