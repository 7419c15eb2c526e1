/*
 * Disease-record CRUD plus one analysis query filtered by a caller-built wrapper.
 */
package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.toolkit.Constants;
import com.selrivik.admin.entity.ProtDisease;
import com.selrivik.admin.entity.vo.DiseaseVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 异常事件 Mapper 接口
 * </p>
 *
 */
public interface ProtDiseaseMapper extends BaseMapper<ProtDisease> {

    /**
     * Bound under MyBatis-Plus's wrapper parameter name so the caller's conditions reach the
     * statement; rows map to DiseaseVo.
     */
    List<DiseaseVo> diseaseAnalysis(@Param(Constants.WRAPPER) QueryWrapper<ProtDisease> queryWrapper);

}
