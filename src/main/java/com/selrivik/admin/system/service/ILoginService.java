package com.selrivik.admin.system.service;

import com.selrivik.common.utils.Result;

/**
 * 登录
 */
public interface ILoginService {

    /**
     * 登录方法
     */
    Result login(String userName, String password);
    /**
     * 多级登录方法
     * */
    Result loginMultilevel(String userName, String password);
    /**
     * 退出登录
     * @return
     */
    Result logout();
}
