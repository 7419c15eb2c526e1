/*
 * Repository that adds two paged joins of users with their accounts to CRUD for User, one filtered
 * by a search string and one unfiltered. Both return UserAccountDto rows rather than User
 * entities.
 */
package com.selrivik.admin.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.User;
import com.selrivik.admin.system.entity.dto.UserAccountDto;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * Both queries take paging as two plain ints passed straight to the statement, not as a
 * MyBatis-Plus page object, so only the list comes back and no total count.
 */
@Repository
public interface UserMapper extends BaseMapper<User> {
    /**
     * 按搜索条件分页查询用户及账号
     *
     * @param searchStr
     * @param start
     * @param pageSize
     * @return
     */
    List<UserAccountDto> findUserAndAccountByUserName(@Param("searchStr") String searchStr,
                                                      @Param("start") int start, @Param("pageSize") int pageSize);

    /**
     * 分页查询用户及账号
     * @param start
     * @param pageSize
     * @return
     */
    List<UserAccountDto> findUserAndAccount(@Param("start") int start, @Param("pageSize") int pageSize);

}
