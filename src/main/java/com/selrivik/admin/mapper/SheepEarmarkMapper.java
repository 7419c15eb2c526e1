package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.SheepEarmark;

/**
 * <p>
 * 耳标设备 Mapper 接口
 * </p>
 */
public interface SheepEarmarkMapper extends BaseMapper<SheepEarmark> {

}
