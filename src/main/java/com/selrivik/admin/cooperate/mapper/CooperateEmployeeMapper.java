/*
 * MyBatis-Plus mapper for CooperateEmployee that inherits the generic CRUD statements and adds
 * listScreen, which returns CooperateScreenVo rows filtered by the conditions the caller puts in
 * the wrapper.
 */
package com.selrivik.admin.cooperate.mapper;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.cooperate.entity.CooperateEmployee;
import com.selrivik.admin.cooperate.entity.vo.CooperateScreenVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CooperateEmployeeMapper extends BaseMapper<CooperateEmployee> {

    /**
     * The parameter is bound as ew, the name MyBatis-Plus reads for wrapper conditions in custom
     * SQL.
     */
    List<CooperateScreenVo> listScreen(@Param("ew") QueryWrapper<CooperateEmployee> wrapper);

}
