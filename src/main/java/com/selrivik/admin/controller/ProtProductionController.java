/*
 * Exposes production records under /prot-production, delegating listing, add, edit, remove and two
 * analyses to the production service and returning its Result unchanged. Paging, createTime
 * parsing and the meaning of the init key are handled by the service, since only raw string maps
 * and entities pass through here.
 */
package com.selrivik.admin.controller;

import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.ProtProduction;
import com.selrivik.admin.service.IProtProductionService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 *  前端控制器
 * </p>
 */
@RestController
@RequestMapping("/prot-production")
@CrossOrigin
public class ProtProductionController {

    @Autowired
    private IProtProductionService protProductionService;

    /**
     * paramsMap(farmId,skip,top,createTime)
     * createTime yyyy-MM-dd HH:mm:ss
     */
    @RequestMapping("/listPage")
    public Result listPage(@RequestBody Map<String,String> paramsMap){
        return protProductionService.listPage(paramsMap);
    }

    /**
     * The production entity from the body goes to the service unchanged; no creation time is
     * stamped here.
     */
    @RequestMapping("/add")
    public Result add(@RequestBody ProtProduction production){
        return protProductionService.add(production);
    }

    /**
     * Editing passes the whole entity, so the service decides which fields are written.
     */
    @RequestMapping("/edit")
    public Result edit(@RequestBody ProtProduction production){
        return protProductionService.edit(production);
    }

    /**
     * Remove takes a parameter map rather than an id, leaving the choice of keys to the service.
     */
    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String,String> paramsMap){
        return protProductionService.remove(paramsMap);
    }

    /**
     * 类型分析
     * @param paramsMap (farmId init begin end)
     */
    @RequestMapping("/typeAnalysis")
    public Result typeAnalysis(@RequestBody Map<String,String> paramsMap){
        // Takes the same farmId, init, begin and end keys as /analysis; only the service tells the
        // two results apart.
        return protProductionService.typeAnalysis(paramsMap);
    }

    /**
     * paramsMap(farmId,init,begin  end)
     */
    @RequestMapping("/analysis")
    public Result analysis(@RequestBody Map<String,String> paramsMap){
        return protProductionService.analysis(paramsMap);
    }
}
