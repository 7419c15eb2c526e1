/*
 * Endpoints under /breed-collect-semen for paging, adding, editing and removing semen collection
 * records. Each binds the JSON body, as an entity for add and edit or as a string map otherwise,
 * passes it to the service and returns the service's Result.
 */
package com.selrivik.admin.controller;

import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.BreedCollectSemen;
import com.selrivik.admin.service.IBreedCollectSemenService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 * 采精表 前端控制器
 *
 */
@RestController
@RequestMapping("/breed-collect-semen")
@CrossOrigin
public class BreedCollectSemenController {

    @Autowired
    private IBreedCollectSemenService breedCollectSemenService;

    /**
     * No HTTP method is set, so any method reaches these handlers if it carries a JSON body.
     */
    @RequestMapping("/listPage")
    public Result listPage(@RequestBody Map<String, String> paramsMap){
        return breedCollectSemenService.listPage(paramsMap);
    }

    @RequestMapping("/add")
    public Result add(@RequestBody BreedCollectSemen breedCollectSemen){
        return breedCollectSemenService.add(breedCollectSemen);
    }


    @RequestMapping("/edit")
    public Result edit(@RequestBody BreedCollectSemen breedCollectSemen){
        return breedCollectSemenService.edit(breedCollectSemen);
    }

    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String, String> paramsMap){
        return breedCollectSemenService.remove(paramsMap);
    }
}
