package com.selrivik.admin.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.BaseFarmX;

/**
 * <p>
 *  Mapper 接口
 * </p>
 *
 */
public interface BaseFarmXMapper extends BaseMapper<BaseFarmX> {

}
