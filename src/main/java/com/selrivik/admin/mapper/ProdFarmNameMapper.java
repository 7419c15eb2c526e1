/*
 * ProdFarmName mapper with inherited CRUD; updateName runs a custom mapped statement and returns
 * rows.
 */
package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.ProdFarmName;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface ProdFarmNameMapper extends BaseMapper<ProdFarmName> {


    List<ProdFarmName> updateName();
}
