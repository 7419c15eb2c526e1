/*
 * Declares listPage, add, edit and remove for BreedReaction records. Remove identifies its targets
 * through a string map, not an entity.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.BreedReaction;

import java.util.Map;

/**
 * <p>
 * 发情表 服务类
 * </p>
 *
 */
public interface IBreedReactionService extends IService<BreedReaction> {

    Result listPage(Map<String, String> paramsMap);

    Result add(BreedReaction breedReaction);

    Result edit(BreedReaction breedReaction);

    Result remove(Map<String, String> paramsMap);
}
