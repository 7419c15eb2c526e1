/*
 * Reads environment sensor data under /prot-env-data, with every endpoint passing its raw JSON
 * body map to the environment data service. The controller checks no keys and converts no values,
 * so required keys, time formats and paging are handled entirely by the service. Current values,
 * paged history, a farm-wide screen view and data of one type are the four queries offered.
 */
package com.selrivik.admin.controller;

import com.selrivik.common.utils.Result;
import com.selrivik.admin.service.IProtEnvDataService;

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
@RequestMapping("/prot-env-data")
@CrossOrigin
public class ProtEnvDataController {

    @Autowired
    private IProtEnvDataService envDataService;

    /**
     * 栏舍id
     */
    @RequestMapping("/listData")
    public Result listData(@RequestBody Map<String,String> paramsMap){
        // Body keys arrive as plain strings; a missing key reaches the service as absent from the
        // map.
        return envDataService.listData(paramsMap);
    }

    /**
     * 栏舍id、开始结束时间、投食仓id、环境数据类型(dataType)()分页
     */
    @RequestMapping("/listHistory")
    public Result listHistory(@RequestBody Map<String,String> paramsMap){
        // Paging and the time range are read from the same map as the filters, so a client sends
        // them as strings alongside the pen and can ids.
        return envDataService.listHistory(paramsMap);
    }

    /**
     * paramsMap(farmId)
     */
    @RequestMapping("/listScreen")
    public Result listScreen(@RequestBody Map<String,String> paramsMap){
        // The screen view is keyed by farm rather than by pen.
        return envDataService.listScreen(paramsMap);
    }

    /**
     * 栏舍id、环境数据类型(dataType)
     */
    @RequestMapping("/listByType")
    public Result listByType(@RequestBody Map<String,String> paramsMap){
        return envDataService.listByType(paramsMap);
    }
}
