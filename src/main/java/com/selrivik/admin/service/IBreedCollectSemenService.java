/*
 * Declares paged listing, add and edit of semen-collection records from the entity, plus removal
 * from string parameters. The inherited IService methods are also available.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.BreedCollectSemen;

import java.util.Map;

/**
 * <p>
 * 采精表 服务类
 * </p>
 *
 */
public interface IBreedCollectSemenService extends IService<BreedCollectSemen> {

    Result listPage(Map<String, String> paramsMap);

    Result add(BreedCollectSemen breedCollectSemen);

    Result edit(BreedCollectSemen breedCollectSemen);

    Result remove(Map<String, String> paramsMap);
}
