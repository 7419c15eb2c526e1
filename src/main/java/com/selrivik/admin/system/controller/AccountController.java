/*
 * Exposes account operations under /account: creating an account for a user id, cancelling,
 * removing, listing, changing status, updating and fetching one. Most handlers pass request
 * parameters straight to IAccountService and return its Result unchanged. update and findOne
 * instead wrap the service's return value in a Result with ResultCode.SUCCESS themselves.
 */
package com.selrivik.admin.system.controller;

import com.selrivik.admin.system.entity.Account;
import com.selrivik.admin.system.service.IAccountService;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 用户登录表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/account")
public class AccountController {


    /**
     * Injected by Spring. Each handler delegates to it, and this class checks nothing itself.
     */
    @Autowired
    private IAccountService iAccountService;

    /**
     * 添加用户
     *
     * @param userId
     * @return
     */
    @RequestMapping("/new")
    public Result newAccount(
            @RequestParam(name = "userId") Integer userId) {
        return iAccountService.newAccount(userId);
    }

    /**
     * 注销
     *
     * @param id
     * @param accountStatus
     * @return
     */
    @RequestMapping("/cancel")
    public Result cancelAccount(
            @RequestParam(name = "id") Integer id,
            @RequestParam(name = "accountStatus") Integer accountStatus) {
        return iAccountService.cancelAccount(id, accountStatus);
    }

    /**
     * 删除
     *
     * @param ids
     * @return
     */
    @RequestMapping("/remove")
    public Result removeAccount(@RequestParam(name = "ids") List<Integer> ids) {
        // Spring binds ids from a repeated or a comma-separated parameter: ids=3,5 and ids=3&ids=5
        // both give [3, 5].
        return iAccountService.removeAccount(ids);
    }

    /**
     * 获取用户列表
     *
     * @return
     */
    @RequestMapping("/list")
    public Result listAccount() {
        return iAccountService.findAll();
    }

    /**
     * 设置状态
     *
     * @param ids    改用id集合，一个id时，[id]
     * @param status 0冻结，1正常,-1注销
     * @return
     */
    @RequestMapping("/setAccountStatus")
    public Result setAccountStatus(
            @RequestParam(name = "ids") List<Integer> ids,
            @RequestParam(name = "status") Integer status) {
        return iAccountService.setAccountStatus(ids, status);
    }

    /**
     * The service's return value is placed as data inside a SUCCESS result, so a caller must read
     * the data to learn whether a row changed.
     */
    @PostMapping("/update")
    public Result update(@RequestBody Account account) {
        return new com.selrivik.common.utils.Result(ResultCode.SUCCESS, iAccountService.updateById(account));
    }

    @GetMapping("/findOne")
    public Result findOne(Integer id) {
        // id has no @RequestParam, so it is bound by parameter name and is optional. When it is
        // absent, null is passed to getById.
        return new Result(ResultCode.SUCCESS, iAccountService.getById(id));
    }
}
