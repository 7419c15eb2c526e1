/*
 * MyBatis-Plus mapper for CooperateProfit that adds two wrapper-driven queries to the inherited
 * CRUD statements. profitCount returns a single CountScreenVo, and listCollective returns a list
 * of CooperateScreenVo2.
 */
package com.selrivik.admin.cooperate.mapper;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.cooperate.entity.CooperateProfit;
import com.selrivik.admin.cooperate.entity.vo.CooperateScreenVo2;
import com.selrivik.admin.farm.entity.vo.CountScreenVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CooperateProfitMapper extends BaseMapper<CooperateProfit> {

    /**
     * Because this returns one object rather than a list, the query must yield at most one row, or
     * MyBatis throws TooManyResultsException.
     */
    CountScreenVo profitCount(@Param("ew") QueryWrapper<CooperateProfit> ew);

    List<CooperateScreenVo2> listCollective(@Param("ew") QueryWrapper<CooperateProfit> ew);
}
