/*
 * Maps /cooperate-recovery requests onto the recovery service, one endpoint per service method,
 * and returns the service's Result unchanged. The list, screen and remove endpoints take a
 * free-form string map, while add and edit bind the body to a CooperateRecovery entity.
 */
package com.selrivik.admin.cooperate.controller;

import com.selrivik.common.utils.Result;
import com.selrivik.admin.cooperate.entity.CooperateRecovery;
import com.selrivik.admin.cooperate.service.ICooperateRecoveryService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/cooperate-recovery")
@CrossOrigin
public class CooperateRecoveryController {

    /**
     * Spring injects this service, and the controller has no logic of its own. Any rule about
     * which map keys are required therefore lives in the service.
     */
    @Autowired
    private ICooperateRecoveryService recoveryService;

    // 查询验收信息列表
    @RequestMapping("/listPage")
    public Result listPage(@RequestBody Map<String, String> paramsMap) {
        return recoveryService.listPage(paramsMap);
    }

    // 新增验收信息
    @RequestMapping("/add")
    public Result add(@RequestBody CooperateRecovery recovery) {
        return recoveryService.add(recovery);
    }

    // 编辑验收信息
    @RequestMapping("/edit")
    public Result edit(@RequestBody CooperateRecovery recovery) {
        return recoveryService.edit(recovery);
    }

    // 删除验收信息
    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String, String> paramsMap) {
        // The whole map is forwarded, so the keys that select the records to delete are decided by
        // the service.
        return recoveryService.remove(paramsMap);
    }

    // 查询验收信息时间和品类筛选
    @RequestMapping("/listScreen")
    public Result listScreen(@RequestBody Map<String, String> paramsMap) {
        return recoveryService.listScreen(paramsMap);
    }


}
