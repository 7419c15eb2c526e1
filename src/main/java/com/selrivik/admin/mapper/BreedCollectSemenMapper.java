package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.BreedCollectSemen;

/**
 * <p>
 * 采精记录 Mapper 接口
 * </p>
 *
 */
public interface BreedCollectSemenMapper extends BaseMapper<BreedCollectSemen> {

}
