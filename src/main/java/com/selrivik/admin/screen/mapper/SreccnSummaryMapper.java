package com.selrivik.admin.screen.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.screen.entity.SreccnSummary;

/**
 * <p>
 * 生产数据总表 Mapper 接口
 * </p>
 */
public interface SreccnSummaryMapper extends BaseMapper<SreccnSummary> {

}
