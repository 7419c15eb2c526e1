/*
 * Declares the MyBatis-Plus mapper for SysCamera, inheriting the standard CRUD methods and adding
 * one paged query that returns CameraBaseVo rows rather than entities.
 */
package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.selrivik.admin.entity.SysCamera;
import com.selrivik.admin.entity.vo.CameraBaseVo;

import org.apache.ibatis.annotations.Param;

/**
 * @description mapper接口
 */
public interface SysCameraMapper extends BaseMapper<SysCamera> {

    /**
     * The wrapper is bound as ew, the MyBatis-Plus name custom SQL uses to reference its
     * conditions; page carries the offset and size in and the total back.
     */
    IPage<CameraBaseVo> listPage(Page<SysCamera> page,@Param(value = "ew") QueryWrapper<SysCamera> queryWrapper);
}
