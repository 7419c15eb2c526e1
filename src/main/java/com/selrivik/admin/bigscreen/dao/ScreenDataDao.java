/*
 * MyBatis-Plus mapper providing generic ScreenDataEntity queries to the controller and SaveUtil.
 */
package com.selrivik.admin.bigscreen.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.bigscreen.entity.ScreenDataEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ScreenDataDao extends BaseMapper<ScreenDataEntity> {

}
