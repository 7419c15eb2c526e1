package com.selrivik.admin.screen.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.screen.entity.ScreenStock;

/**
 * <p>
 * 大屏存栏数 Mapper 接口
 * </p>
 */
public interface ScreenStockMapper extends BaseMapper<ScreenStock> {

}
