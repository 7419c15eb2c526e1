/*
 * Provides inherited MyBatis-Plus CRUD for screen_env plus one custom list query driven by a
 * caller-built wrapper.
 */
package com.selrivik.admin.screen.mapper;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.toolkit.Constants;
import com.selrivik.admin.screen.entity.ScreenEnv;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 大屏环境数据 Mapper 接口
 * </p>
 */
public interface ScreenEnvMapper extends BaseMapper<ScreenEnv> {

    /**
     * The wrapper is bound under Constants.WRAPPER ("ew"), so the mapped SQL can splice in its
     * conditions, for example through ew.customSqlSegment.
     */
    List<ScreenEnv> listScreen(@Param(Constants.WRAPPER) QueryWrapper<ScreenEnv> queryWrapper);

}
