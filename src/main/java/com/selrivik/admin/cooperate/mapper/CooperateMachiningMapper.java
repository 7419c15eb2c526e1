/*
 * MyBatis-Plus mapper for CooperateMachining that inherits the generic CRUD statements and adds
 * listScreen, which returns CooperateScreenVo rows filtered by the caller's wrapper conditions.
 */
package com.selrivik.admin.cooperate.mapper;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.cooperate.entity.CooperateMachining;
import com.selrivik.admin.cooperate.entity.vo.CooperateScreenVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CooperateMachiningMapper extends BaseMapper<CooperateMachining> {
        /**
         * The parameter is bound as ew so that MyBatis-Plus can apply the wrapper's conditions
         * inside the custom query.
         */
        List<CooperateScreenVo> listScreen(@Param("ew") QueryWrapper<CooperateMachining> wrapper);
}
