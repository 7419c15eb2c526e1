/*
 * Declares the gestation-record service: a paged list and a remove driven by string maps, and add
 * and edit driven by the BreedGestation entity.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.BreedGestation;

import java.util.Map;

/**
 * <p>
 * 妊检表 服务类
 * </p>
 *
 */
public interface IBreedGestationService extends IService<BreedGestation> {

    Result listPage(Map<String, String> paramsMap);

    Result add(BreedGestation breedGestation);

    Result edit(BreedGestation breedGestation);

    Result remove(Map<String, String> paramsMap);
}
