/*
 * Declares listPage, add, edit and remove for vaccination procedure records. Add and edit accept
 * the BreedVaccinationProcedure entity, and listing and removal accept string maps.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.BreedVaccinationProcedure;

import java.util.Map;

/**
 * <p>
 * 防疫流程表 服务类
 * </p>
 *
 */
public interface IBreedVaccinationProcedureService extends IService<BreedVaccinationProcedure> {

    Result listPage(Map<String, String> paramsMap);

    Result add(BreedVaccinationProcedure breedVaccinationProcedure);

    Result edit(BreedVaccinationProcedure breedVaccinationProcedure);

    Result remove(Map<String, String> paramsMap);
}
