package com.selrivik.admin.service;

import com.selrivik.admin.common.utils.Result;

/**
 * @Description 登录
 **/

public interface ILoginService {
    //登录
    Result login(String userAccount, String password);

    //退出
    Result logout();

    Result loginMultilevel( String userAccount, String password);
}
