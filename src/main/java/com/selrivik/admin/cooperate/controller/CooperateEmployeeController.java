/*
 * Serves employee records of the cooperate module over HTTP. Each route reads a JSON body, either
 * a string map or an employee object. Most routes hand the body to the employee service and return
 * its Result unchanged. add stamps the creation time before delegating. listDetail builds its own
 * query and runs it through the inherited list method.
 */
package com.selrivik.admin.cooperate.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.cooperate.entity.CooperateEmployee;
import com.selrivik.admin.cooperate.service.ICooperateEmployeeService;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/cooperate-employee")
@CrossOrigin
public class CooperateEmployeeController {

    @Autowired
    private ICooperateEmployeeService employeeService;

    // 查询员工列表
    @RequestMapping("/listPage")
    public Result listPage(@RequestBody Map<String, String> paramsMap) {
        return employeeService.listPage(paramsMap);
    }

    // 新增员工
    @RequestMapping("/add")
    public Result add(@RequestBody CooperateEmployee employee) {
        // Creation time is stamped on the server and overwrites whatever the client sent.
        employee.setCreateTime(new Date());
        return employeeService.add(employee);
    }

    // 编辑员工
    @RequestMapping("/edit")
    public Result edit(@RequestBody CooperateEmployee employee) {
        // Unlike add, edit leaves the creation time as the client sent it.
        return employeeService.edit(employee);
    }

    // 删除员工
    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String, String> paramsMap) {
        return employeeService.remove(paramsMap);
    }

    // 查询单个基地员工信息
    @RequestMapping("/listDetail")
    public Result listDetail(@RequestBody Map<String, String> paramsMap) {
        // farmId is passed to the filter unchanged, with no check for a missing key.
        String farmId = paramsMap.get("farmId");
        // Filters only by farm_id, with no paging, and returns every employee of that farm.
        return new Result(ResultCode.SUCCESS,employeeService.list(new QueryWrapper<CooperateEmployee>().eq("farm_id",farmId)));
    }

    // 查询员工用工性质
    @RequestMapping("/listScreen")
    public Result listScreen(@RequestBody Map<String, String> paramsMap) {
        return employeeService.listScreen(paramsMap);
    }

}
