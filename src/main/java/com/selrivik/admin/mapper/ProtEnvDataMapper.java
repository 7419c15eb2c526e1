/*
 * Environment-data CRUD plus three reads, each filtered by conditions the caller puts in a
 * QueryWrapper.
 */
package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.toolkit.Constants;
import com.selrivik.admin.entity.ProtEnvData;
import com.selrivik.admin.entity.vo.ProtDataVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 环境数据 Mapper 接口
 * </p>
 *
 */
public interface ProtEnvDataMapper extends BaseMapper<ProtEnvData> {
    /**
     * The wrapper is passed under MyBatis-Plus's wrapper parameter name, so its conditions reach
     * the statement.
     */
    List<ProtEnvData> listData(@Param(Constants.WRAPPER) QueryWrapper<ProtEnvData> queryWrapper);

    List<ProtEnvData> listDataDay(@Param(Constants.WRAPPER) QueryWrapper<ProtEnvData> queryWrapper);

    /**
     * Results map to ProtDataVo, not the entity.
     */
    List<ProtDataVo> listScreen(@Param(Constants.WRAPPER) QueryWrapper<ProtEnvData> queryWrapper);
}
