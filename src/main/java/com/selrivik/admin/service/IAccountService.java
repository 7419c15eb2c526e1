/*
 * Declares account operations on top of the generic MyBatis-Plus CRUD methods inherited from
 * IService for Account, each answering with the shared Result wrapper.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.system.entity.Account;

import java.util.List;

/**
 * <p>
 * 服务类
 * </p>
 */
public interface IAccountService extends IService<Account> {

    /**
     * One status value goes with a whole list of ids.
     */
    Result setAccountStatus(List<Integer> ids, Integer accountStatus);

    Result newAccount( Integer userId);

    Result cancelAccount(Integer id, Integer status);

    Result removeAccount(List<Integer> ids);

    Result findAll();
}
