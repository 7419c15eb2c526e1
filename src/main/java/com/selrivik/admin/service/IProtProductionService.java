/*
 * Declares listPage, add, edit and remove for production records, plus typeAnalysis and analysis.
 * Add and edit take a ProtProduction, and the rest read string parameter maps.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.ProtProduction;

import java.util.Map;

/**
 * <p>
 * 产出批次表 服务类
 * </p>
 *
 */
public interface IProtProductionService extends IService<ProtProduction> {

    Result listPage(Map<String, String> paramsMap);

    Result add(ProtProduction protProduction);

    Result edit(ProtProduction protProduction);

    Result remove(Map<String, String> paramsMap);

    /**
     * Both analysis methods take string maps, just as listPage does.
     */
    Result typeAnalysis(Map<String, String> paramsMap);

    Result analysis(Map<String, String> paramMap);
}
