/*
 * Profit service contract that extends IService<CooperateProfit> with eight methods, each taking
 * either a string map or an entity and returning a Result. The controller's listDetail endpoint
 * uses the inherited list method instead of any of these.
 */
package com.selrivik.admin.cooperate.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.cooperate.entity.CooperateProfit;

import java.util.Map;

public interface ICooperateProfitService extends IService<CooperateProfit> {

    Result listPage(Map<String, String> paramsMap);

    Result add(CooperateProfit profit);

    Result edit(CooperateProfit profit);

    Result remove(Map<String, String> paramsMap);

    /**
     * This method backs the controller's moneyCount endpoint.
     */
    Result profitCount(Map<String, String> paramsMap);

    Result listScreen(Map<String, String> paramsMap);

    Result listCollective(Map<String, String> paramsMap);

    Result listType(Map<String, String> paramsMap);

}
