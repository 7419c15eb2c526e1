package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.ProtSheepInfo;

/**
 * <p>
 * 羊基础信息 Mapper 接口
 * </p>
 *
 */
public interface ProtSheepInfoMapper extends BaseMapper<ProtSheepInfo> {
    /***
     * 更新所有羊日龄
     */
    void updateDayAge();
}
