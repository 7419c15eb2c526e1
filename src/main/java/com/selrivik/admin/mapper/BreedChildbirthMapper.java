package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.BreedChildbirth;

/**
 * <p>
 * 分娩记录 Mapper 接口
 * </p>
 *
 */
public interface BreedChildbirthMapper extends BaseMapper<BreedChildbirth> {

}
