/*
 * Menu mapper that inherits MyBatis-Plus CRUD and adds two SQL-mapped lookups, each filtered by a
 * farmId array.
 */
package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.Menu;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface MenuMapper extends BaseMapper<Menu> {

    List<Menu> getMyMenu(@Param("accountName") String accountName, String[] farmId);

    List<String> getMyButton(@Param("userId") Integer userId, String[] farmId);

}
