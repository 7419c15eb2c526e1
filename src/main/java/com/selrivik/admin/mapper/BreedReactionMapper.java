package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.BreedReaction;

/**
 * <p>
 * 试情记录 Mapper 接口
 * </p>
 *
 */
public interface BreedReactionMapper extends BaseMapper<BreedReaction> {

}
