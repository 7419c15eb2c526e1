/*
 * Account-to-group link storage through inherited MyBatis-Plus CRUD, plus a bulk removal keyed by
 * account.
 */
package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.AccountGroup;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface AccountGroupMapper extends BaseMapper<AccountGroup> {

    /**
     * Returns void, so callers get no count of removed rows.
     */
    public void removeAccountGroup(@Param("accountId") String accountId);
}
