package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.ProtVaccination;

/**
 * <p>
 * 防疫记录 Mapper 接口
 * </p>
 *
 */
public interface ProtVaccinationMapper extends BaseMapper<ProtVaccination> {

}
