package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.BreedVaccinationPlan;

/**
 * <p>
 * 免疫计划 Mapper 接口
 * </p>
 *
 */
public interface BreedVaccinationPlanMapper extends BaseMapper<BreedVaccinationPlan> {

}
