package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.toolkit.Constants;
import com.selrivik.admin.entity.ProtInvestment;
import com.selrivik.admin.farm.entity.vo.AnalysisVo;
import com.selrivik.admin.farm.entity.vo.AnalysisVo2;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 入场信息 Mapper 接口
 * </p>
 *
 */
public interface ProtInvestmentMapper extends BaseMapper<ProtInvestment> {

    /**
     * 按入场数量分析
     */
    List<AnalysisVo2> typeAnalysis(@Param(Constants.WRAPPER) QueryWrapper<ProtInvestment> queryWrapper);

    /**
     * 按入场数量分析 按总重
     */
    List<AnalysisVo> investmentAnalysis(@Param(Constants.WRAPPER) QueryWrapper<ProtInvestment> queryWrapper);

}
