/*
 * Declares the user service, which adds user add, update and batch removal to MyBatis-Plus CRUD on
 * User.
 */
package com.selrivik.admin.system.service;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.system.entity.User;
import com.selrivik.common.utils.Result;

import java.util.List;

/**
 * <p>
 * 用户表 服务类
 * </p>
 *
 */
public interface IUserService extends IService<User> {

    /**
     * Returns a fastjson JSONObject rather than a Result, taking a search parameter plus page
     * number and size.
     */
    JSONObject findUserAccount(String param, int page, int size);

    public Result addUser(User user);

    public Result updateUser(User user);

    public Result removeUser(List<Integer> ids);
}
