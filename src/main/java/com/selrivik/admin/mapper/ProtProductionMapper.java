package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.toolkit.Constants;
import com.selrivik.admin.entity.ProtProduction;
import com.selrivik.admin.entity.vo.ProduceVo;
import com.selrivik.admin.farm.entity.vo.AnalysisVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 送宰销售 Mapper 接口
 * </p>
 *
 */
public interface ProtProductionMapper extends BaseMapper<ProtProduction> {

    /***
     * 按送宰销售类型获取数量
     */
    List<ProduceVo> typeAnalysis(@Param(Constants.WRAPPER) QueryWrapper<ProtProduction> queryWrapper);

    /***
     * 按送宰销售类型获取总量
     */
    List<AnalysisVo> analysis(@Param(Constants.WRAPPER) QueryWrapper<ProtProduction> queryWrapper);
}
