/*
 * Declares the building service: add, update, delete and two listings, one flat and one
 * tree-shaped, beside the inherited IService CRUD.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.BaseBuilding;

import java.util.Map;

/**
 * <p>
 * 羊房 服务类
 * </p>
 *
 */
public interface IBaseBuildingService extends IService<BaseBuilding> {

    Result addBuilding(BaseBuilding baseBuilding);

    Result updateBuilding(BaseBuilding baseBuilding);

    /**
     * Delete is the only method here whose parameter map holds Integer values rather than strings.
     */
    Result deleteBuilding(Map<String, Integer> params);

    Result listBuilding(Map<String, String> paramsMap);

    Result listTreeBuilding(Map<String, String> params);

}
