/*
 * Exposes list, add, edit and remove endpoints for vaccination records under /prot-vaccination.
 * Each one passes the request body unchanged to the vaccination service and returns its Result as
 * is, so checks and storage happen inside that service.
 */
package com.selrivik.admin.controller;

import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.ProtVaccination;
import com.selrivik.admin.service.IProtVaccinationService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 免疫档案 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/prot-vaccination")
@CrossOrigin
public class ProtVaccinationController {

    @Autowired
    private IProtVaccinationService vaccinationService;


    @RequestMapping("/listPage")
    public Result listPage(@RequestBody Map<String, String> paramsMap) {
        return vaccinationService.listPage(paramsMap);
    }

    /**
     * 新增免疫事件
     */
   @RequestMapping("/add")
    public Result add(@RequestBody ProtVaccination vaccination){
            // The service builds the whole response, so codes and messages for this endpoint come
            // from there rather than from this controller.
            return vaccinationService.add(vaccination);
   }

    /**
     * 修改免疫事件
     */
    @RequestMapping("/edit")
    public Result edit(@RequestBody ProtVaccination vaccination){
        return vaccinationService.edit(vaccination);
    }

    /**
     * 删除免疫事件
     */
    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String, String> paramsMap){
        return vaccinationService.remove(paramsMap);
    }
}
