package com.selrivik.admin.screen.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.screen.entity.ScreenWorking;

/**
 * <p>
 * 大屏工作统计 Mapper 接口
 * </p>
 */
public interface ScreenWorkingMapper extends BaseMapper<ScreenWorking> {

}
