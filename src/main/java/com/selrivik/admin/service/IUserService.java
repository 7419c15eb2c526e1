/*
 * Declares user operations beyond the inherited MyBatis-Plus IService CRUD for User.
 */
package com.selrivik.admin.service;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.system.entity.User;

import java.util.List;

/**
 * <p>
 * 人 服务类
 * </p>
 */
public interface IUserService extends IService<User> {

    /**
     * Unlike the other methods, this lookup returns a fastjson JSONObject instead of Result, and
     * page and limit are primitive ints, so both must be given.
     */
    JSONObject findUserAccount(String pin, int page, int limit);

    Result addUser(User entity);

    Result updateUser(User entity);

    Result removeUser(List<Integer> entityList);
}
