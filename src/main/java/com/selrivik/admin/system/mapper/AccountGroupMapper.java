/*
 * MyBatis-Plus mapper that gives CRUD for AccountGroup rows through BaseMapper and adds one custom
 * delete bound by its method name.
 */
package com.selrivik.admin.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.AccountGroup;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface AccountGroupMapper extends BaseMapper<AccountGroup> {
    void removeAccountGroup(@Param("accountId") String accountId);
}
