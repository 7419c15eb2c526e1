/*
 * Declares the account service, which adds account status changes, creation, cancellation, removal
 * and listing to MyBatis-Plus CRUD on Account.
 */
package com.selrivik.admin.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.system.entity.Account;
import com.selrivik.common.utils.Result;

import java.util.List;

/**
 * <p>
 * 用户表 服务类
 * </p>
 *
 */
public interface IAccountService extends IService<Account> {
    /**
     * Takes a list of ids, so one call applies a single status to many accounts.
     */
    Result setAccountStatus(List<Integer> ids, Integer status);

    Result newAccount(Integer userId);

    Result cancelAccount(Integer id, Integer status);

    Result removeAccount(List<Integer> ids);

    Result findAll();
}
