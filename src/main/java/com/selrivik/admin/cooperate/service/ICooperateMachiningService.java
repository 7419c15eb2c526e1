/*
 * Service contract for CooperateMachining, which CooperateMachiningController calls for each of
 * its endpoints. Each of the five methods here maps to one endpoint and returns a Result.
 */
package com.selrivik.admin.cooperate.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.cooperate.entity.CooperateMachining;

import java.util.Map;

public interface ICooperateMachiningService extends IService<CooperateMachining> {

    /**
     * The controller returns this Result unchanged, so the implementation sets the status and data
     * the client sees.
     */
    Result listPage(Map<String, String> paramsMap);

    Result add(CooperateMachining machining);

    Result edit(CooperateMachining machining);

    Result remove(Map<String, String> paramsMap);

    Result listScreen(Map<String, String> paramsMap);

}
