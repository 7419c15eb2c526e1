package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.BreedAblactation;

/**
 * <p>
 * 断奶记录 Mapper 接口
 * </p>
 *
 */
public interface BreedAblactationMapper extends BaseMapper<BreedAblactation> {

}
