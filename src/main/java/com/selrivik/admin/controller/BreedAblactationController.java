/*
 * Endpoints under /breed-ablactation for paging, adding, editing and removing weaning records. Add
 * and edit bind the body as an entity, paging and removal as a string map, and every handler
 * returns the service's Result unchanged.
 */
package com.selrivik.admin.controller;

import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.BreedAblactation;
import com.selrivik.admin.service.IBreedAblactationService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 断奶表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/breed-ablactation")
@CrossOrigin
public class BreedAblactationController {

    @Autowired
    private IBreedAblactationService ablactationService;

    @RequestMapping("/listPage")
    public Result listPage(@RequestBody Map<String, String> paramsMap){
        return ablactationService.listPage(paramsMap);
    }

    @RequestMapping("/add")
    public Result add(@RequestBody BreedAblactation ablactation){
        return ablactationService.add(ablactation);
    }


    @RequestMapping("/edit")
    public Result edit(@RequestBody BreedAblactation ablactation){
        return ablactationService.edit(ablactation);
    }

    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String, String> paramsMap){
        return ablactationService.remove(paramsMap);
    }

}
