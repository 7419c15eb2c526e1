package com.selrivik.admin.screen.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.screen.entity.ScreenSummary;

/**
 * <p>
 * 生产数据总表 Mapper 接口
 * </p>
 */
public interface ScreenSummaryMapper extends BaseMapper<ScreenSummary> {

}
