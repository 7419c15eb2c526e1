package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.toolkit.Constants;
import com.selrivik.admin.entity.ProtWarning;
import com.selrivik.admin.farm.entity.vo.AnalysisVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 告警信息 Mapper 接口
 * </p>
 *
 */
public interface ProtWarningMapper extends BaseMapper<ProtWarning> {
    /***
     * 告警分析
     */
    List<AnalysisVo> warningAnalysis(@Param(Constants.WRAPPER) QueryWrapper<ProtWarning> queryWrapper);

}
