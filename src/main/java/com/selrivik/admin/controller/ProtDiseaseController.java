/*
 * Handles disease cases under /prot-disease: paged listing and the time-grouped analysis are
 * delegated to the disease service. Adding a case is done here: the creation time is stamped on
 * the server, then the case is saved through the service's generic save.
 */
package com.selrivik.admin.controller;

import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.ProtDisease;
import com.selrivik.admin.service.IProtDiseaseService;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/prot-disease")
@CrossOrigin
public class ProtDiseaseController {

    @Autowired
    private IProtDiseaseService diseaseService;

    /**
     * 分页查询
     */
    @RequestMapping("/listPage")
    public Result listPage(@RequestBody Map<String,String> paramsMap){
        return diseaseService.listPage(paramsMap);
    }

    /**
     * 添加病例
     */
    @RequestMapping("/add")
    public Result add(@RequestBody ProtDisease disease){
        // The creation time is set on the server, replacing any createTime sent in the body.
        disease.setCreateTime(new Date());
        diseaseService.save(disease);
        // Built by hand with code 10000 and true, the same success shape the device controller
        // uses, where 10001 marks a refusal.
        return new Result(10000,"添加成功！",true);
    }

    /**
     * 病例分析
     * @param paramsMap farmId begin end groupCode
     */
    @RequestMapping("/diseaseAnalysis")
    public Result diseaseAnalysis(@RequestBody Map<String,String> paramsMap){
        return diseaseService.diseaseAnalysis(paramsMap);
    }
}
