/*
 * Service contract for CooperateEmployee that gets generic CRUD from IService and declares five
 * methods returning Result. Three of them take a string parameter map, and two take an entity.
 */
package com.selrivik.admin.cooperate.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.cooperate.entity.CooperateEmployee;

import java.util.Map;

public interface ICooperateEmployeeService extends IService<CooperateEmployee> {

    /**
     * The web layer sends these Result objects back unchanged as the response body.
     */
    Result listPage(Map<String, String> paramsMap);

    Result add(CooperateEmployee employee);

    Result edit(CooperateEmployee employee);

    Result remove(Map<String, String> paramsMap);

    Result listScreen(Map<String, String> paramsMap);

}
