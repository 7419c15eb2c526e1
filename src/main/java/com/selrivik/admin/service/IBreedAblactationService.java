/*
 * Declares paged listing, add, edit and remove for ablactation records. Listing and removal take
 * string parameter maps, while add and edit take the entity.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.BreedAblactation;

import java.util.Map;

/**
 * <p>
 * 产奶表 服务类
 * </p>
 *
 */
public interface IBreedAblactationService extends IService<BreedAblactation> {

    Result listPage(Map<String, String> paramsMap);

    Result add(BreedAblactation breedAblactation);

    Result edit(BreedAblactation breedAblactation);

    Result remove(Map<String, String> paramsMap);
}
