package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.BreedTupping;

/**
 * <p>
 * 配种记录 Mapper 接口
 * </p>
 *
 */
public interface BreedTuppingMapper extends BaseMapper<BreedTupping> {

}
