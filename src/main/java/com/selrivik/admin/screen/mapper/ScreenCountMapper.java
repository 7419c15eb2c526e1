package com.selrivik.admin.screen.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.screen.entity.ScreenCount;

/**
 * <p>
 * 大屏端点击数量 Mapper 接口
 * </p>
 */
public interface ScreenCountMapper extends BaseMapper<ScreenCount> {

}
