/*
 * Declares paged listing, add, edit and remove for childbirth records, plus birthDetail. Every
 * method except add and edit takes a string parameter map.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.BreedChildbirth;

import java.util.Map;

/**
 * <p>
 * 产羔表 服务类
 * </p>
 *
 */
public interface IBreedChildbirthService extends IService<BreedChildbirth> {

    Result listPage(Map<String, String> paramsMap);

    Result add(BreedChildbirth breedChildbirth);

    Result edit(BreedChildbirth breedChildbirth);

    Result remove(Map<String, String> paramsMap);

    /**
     * Takes the same string map type as listPage and remove.
     */
    Result birthDetail(Map<String, String> paramsMap);

}
