/*
 * Declares the tupping-record service with paged listing, add, edit and remove. Listing and
 * removal take string maps, while add and edit take a BreedTupping.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.BreedTupping;

import java.util.Map;

/**
 * <p>
 * 配种表 服务类
 * </p>
 *
 */
public interface IBreedTuppingService extends IService<BreedTupping> {

    Result listPage(Map<String, String> paramsMap);

    Result add(BreedTupping breedTupping);

    Result edit(BreedTupping breedTupping);

    Result remove(Map<String, String> paramsMap);
}
