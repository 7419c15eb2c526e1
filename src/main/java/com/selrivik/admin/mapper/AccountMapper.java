package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.system.entity.Account;

import org.springframework.stereotype.Repository;

/**
* @Description: 账号表
**/
@Repository
public interface AccountMapper extends BaseMapper<Account> {

}
