/*
 * Declares MyBatis access to the user table: the base mapper supplies single-table CRUD, and two
 * added queries return user rows combined with account data, limited by start and pageSize.
 */
package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.User;
import com.selrivik.admin.system.entity.dto.UserAccountDto;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
* @Description: 用户表
**/
@Repository
public interface UserMapper extends BaseMapper<User> {
    //user表和account表映射
    List<UserAccountDto> findUserAndAccountByUserName(@Param("searchStr")String searchStr, @Param("start")int start, @Param("pageSize") int pageSize);
    /**
     * Same result type as the query above but takes no search text.
     */
    List<UserAccountDto> findUserAndAccount(@Param("start")int start,@Param("pageSize") int pageSize);
}
