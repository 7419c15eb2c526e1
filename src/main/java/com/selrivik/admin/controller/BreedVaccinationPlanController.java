/*
 * Endpoints under /breed-vaccination-plan for sheep immunization plans: paging, add, edit and
 * remove. Add and edit bind a plan entity from the body, paging and removal a string map, and each
 * returns the plan service's Result unchanged.
 */
package com.selrivik.admin.controller;

import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.BreedVaccinationPlan;
import com.selrivik.admin.service.IBreedVaccinationPlanService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 羊只免疫计划表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/breed-vaccination-plan")
@CrossOrigin
public class BreedVaccinationPlanController {

    @Autowired
    private IBreedVaccinationPlanService planService;

    /**
     * With no HTTP method set, every verb carrying a JSON body is routed here.
     */
    @RequestMapping("/listPage")
    public Result listPage(@RequestBody Map<String, String> paramsMap){
        return planService.listPage(paramsMap);
    }

    @RequestMapping("/add")
    public Result add(@RequestBody BreedVaccinationPlan plan){
        return planService.add(plan);
    }

    @RequestMapping("/edit")
    public Result edit(@RequestBody BreedVaccinationPlan plan){
        return planService.edit(plan);
    }

    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String, String> paramsMap){
        return planService.remove(paramsMap);
    }

}
