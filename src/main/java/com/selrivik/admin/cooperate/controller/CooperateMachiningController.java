/*
 * Exposes HTTP endpoints under /cooperate-machining that bind the JSON request body and pass it
 * unchanged to the machining service, returning the service's Result as the response. The
 * controller keeps no state and adds no checks of its own, so paging, validation and the meaning
 * of the map keys are decided by the service.
 */
package com.selrivik.admin.cooperate.controller;

import com.selrivik.common.utils.Result;
import com.selrivik.admin.cooperate.entity.CooperateMachining;
import com.selrivik.admin.cooperate.service.ICooperateMachiningService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/cooperate-machining")
@CrossOrigin
public class CooperateMachiningController {

    /**
     * Spring injects this service bean, and every endpoint delegates to it.
     */
    @Autowired
    private ICooperateMachiningService machiningService;

    // 查询来料加工信息
    @RequestMapping("/listPage")
    public Result listPage(@RequestBody Map<String, String> paramsMap) {
        // No HTTP method is set on these mappings, so Spring matches any method, but each one
        // still needs a JSON body because of @RequestBody.
        return machiningService.listPage(paramsMap);
    }

    @RequestMapping("/add")
    public Result add(@RequestBody CooperateMachining machining) {
        // The body is bound to a CooperateMachining entity and handed to the service as is.
        return machiningService.add(machining);
    }

    @RequestMapping("/edit")
    public Result edit(@RequestBody CooperateMachining machining) {
        // Binds the body the same way as add, and the service decides which row is updated.
        return machiningService.edit(machining);
    }

    // 删除来料加工信息
    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String, String> paramsMap) {
        // The string map is forwarded whole, so the service chooses the keys that identify what to
        // delete.
        return machiningService.remove(paramsMap);
    }

    // 查询来料加工的所有品类
    @RequestMapping("/listScreen")
    public Result listScreen(@RequestBody Map<String, String> paramsMap) {
        return machiningService.listScreen(paramsMap);
    }

}
