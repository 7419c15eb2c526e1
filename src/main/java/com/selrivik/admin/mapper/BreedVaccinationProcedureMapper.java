package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.BreedVaccinationProcedure;

/**
 * <p>
 * 免疫程序 Mapper 接口
 * </p>
 *
 */
public interface BreedVaccinationProcedureMapper extends BaseMapper<BreedVaccinationProcedure> {

}
