/*
 * Declares paged listing, add, edit and remove for vaccination plans. Add and edit take the
 * BreedVaccinationPlan entity, and the other two take string parameter maps.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.BreedVaccinationPlan;

import java.util.Map;

/**
 * <p>
 * 防疫计划表 服务类
 * </p>
 *
 */
public interface IBreedVaccinationPlanService extends IService<BreedVaccinationPlan> {

    Result listPage(Map<String, String> paramsMap);

    Result add(BreedVaccinationPlan breedVaccinationPlan);

    Result edit(BreedVaccinationPlan breedVaccinationPlan);

    Result remove(Map<String, String> paramsMap);
}
