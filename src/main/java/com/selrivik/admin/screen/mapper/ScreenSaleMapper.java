package com.selrivik.admin.screen.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.screen.entity.ScreenSale;

/**
 * <p>
 * 大屏出栏数据 Mapper 接口
 * </p>
 */
public interface ScreenSaleMapper extends BaseMapper<ScreenSale> {

}
