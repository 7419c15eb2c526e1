package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.BreedEstrus;

/**
 * <p>
 * 发情记录 Mapper 接口
 * </p>
 *
 */
public interface BreedEstrusMapper extends BaseMapper<BreedEstrus> {

}
