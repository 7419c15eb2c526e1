/*
 * MyBatis-Plus mapper for CooperateRecovery that inherits the generic CRUD statements and adds
 * listScreen, which returns CooperateScreenVo rows filtered by the caller's wrapper conditions.
 */
package com.selrivik.admin.cooperate.mapper;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.cooperate.entity.CooperateRecovery;
import com.selrivik.admin.cooperate.entity.vo.CooperateScreenVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CooperateRecoveryMapper extends BaseMapper<CooperateRecovery> {

    /**
     * The name ew is the one MyBatis-Plus uses to expose wrapper conditions to custom SQL, so
     * renaming it would stop them from being applied.
     */
    List<CooperateScreenVo> listScreen(@Param("ew") QueryWrapper<CooperateRecovery> queryWrapper);

}
