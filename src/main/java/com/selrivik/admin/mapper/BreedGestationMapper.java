package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.BreedGestation;

/**
 * <p>
 * 妊娠专家确认 Mapper 接口
 * </p>
 *
 */
public interface BreedGestationMapper extends BaseMapper<BreedGestation> {

}
