/*
 * Spring repository bean that exposes only the CRUD methods inherited from BaseMapper for Account,
 * with no queries of its own.
 */
package com.selrivik.admin.system.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.Account;

import org.springframework.stereotype.Repository;

@Repository
public interface AccountMapper extends BaseMapper<Account> {


}
