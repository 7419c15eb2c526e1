/*
 * Service contract for CooperateRecovery that CooperateRecoveryController delegates to. It
 * declares five methods, and each returns a Result that the controller passes straight back as the
 * response.
 */
package com.selrivik.admin.cooperate.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.cooperate.entity.CooperateRecovery;

import java.util.Map;

public interface ICooperateRecoveryService extends IService<CooperateRecovery> {

    /**
     * All request parameters arrive as strings, so the implementation does any conversion to
     * numbers or dates.
     */
    Result listPage(Map<String, String> paramsMap);

    Result add(CooperateRecovery recovery);

    Result edit(CooperateRecovery recovery);

    Result remove(Map<String, String> paramsMap);

    Result listScreen(Map<String, String> paramsMap);

}
