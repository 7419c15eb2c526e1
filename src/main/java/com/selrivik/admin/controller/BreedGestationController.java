/*
 * Endpoints under /breed-gestation for pregnancy-care records, covering paging, add, edit and
 * remove. Entities bind from the body for add and edit and string maps for paging and removal;
 * each service Result is returned unchanged.
 */
package com.selrivik.admin.controller;

import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.BreedGestation;
import com.selrivik.admin.service.IBreedGestationService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 妊养表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/breed-gestation")
@CrossOrigin
public class BreedGestationController {

    @Autowired
    private IBreedGestationService gestationService;

    /**
     * With no method set, any HTTP verb that sends a JSON body reaches these handlers.
     */
    @RequestMapping("/listPage")
    public Result listPage(@RequestBody Map<String, String> paramsMap) {
        return gestationService.listPage(paramsMap);
    }

    @RequestMapping("/add")
    public Result add(@RequestBody BreedGestation breedGestation) {
        return gestationService.add(breedGestation);
    }

    @RequestMapping("/edit")
    public Result edit(@RequestBody BreedGestation breedGestation) {
        return gestationService.edit(breedGestation);
    }

    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String, String> paramsMap) {
        return gestationService.remove(paramsMap);
    }
}
