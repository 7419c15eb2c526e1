/*
 * Declares login, logout and loginMultilevel, and each returns a Result.
 */
package com.selrivik.admin.service;

import com.selrivik.common.utils.Result;

/**
 * <p>
 *  接口
 * </p>
 *
 */
public interface ILoginService {
    //登录
    Result login(String userAccount, String password);

    /**
     * 账户登出
     * @return
     */
    Result logout();

    /**
     * Like login, it takes a name and a password as plain strings.
     */
    Result loginMultilevel(String loginName, String loginPass);
}
