package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.BaseBuilding;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 栋信息 Mapper 接口
 * </p>
 */
public interface BaseBuildingMapper extends BaseMapper<BaseBuilding> {

    /***
     * 查询栋下棚Id
     * @param id 栋id
     * @return 棚id
     */
    List<Integer> getCageById(@Param("id") Integer id);
}
