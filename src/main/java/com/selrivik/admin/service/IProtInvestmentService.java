/*
 * Declares listPage, add, edit and remove for investment records, plus typeAnalysis and
 * investmentAnalysis. Only add and edit take the entity; all other methods take string maps.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.ProtInvestment;

import java.util.Map;

/**
 * <p>
 * 投资批次表 服务类
 * </p>
 *
 */
public interface IProtInvestmentService extends IService<ProtInvestment> {

    Result listPage(Map<String, String> paramMap);

    Result add(ProtInvestment protInvestment);

    Result edit(ProtInvestment protInvestment);

    Result remove(Map<String, String> paramsMap);

    /**
     * Both analysis methods take the same map type as listPage.
     */
    Result typeAnalysis(Map<String, String> paramMap);

    Result investmentAnalysis(Map<String, String> paramMap);
}
