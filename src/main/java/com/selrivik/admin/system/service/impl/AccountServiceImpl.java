/*
 * Manages login accounts: bulk status change, creating an account for an existing user with a
 * random password, single status change, bulk delete, and listing all accounts. Write methods
 * catch their own exceptions and return a failure Result, mostly with code 10001. Only
 * setAccountStatus is @Transactional.
 */
package com.selrivik.admin.system.service.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.system.entity.Account;
import com.selrivik.admin.system.entity.User;
import com.selrivik.admin.system.mapper.AccountMapper;
import com.selrivik.admin.system.mapper.UserMapper;
import com.selrivik.admin.system.service.IAccountService;
import com.selrivik.common.utils.GetMD5Str;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * <p>
 * 用户表 服务实现类
 * </p>
 *
 */
@Service
public class AccountServiceImpl extends ServiceImpl<AccountMapper, Account> implements IAccountService {

    @Autowired
    private AccountMapper accountMapper;

    @Autowired
    private UserMapper userMapper;

    @Override
    @Transactional
    public Result setAccountStatus(List<Integer> ids, Integer status) {
        try {
            // One update per id, with each Account carrying only the id and status.
            for (Integer id : ids) {
                Account account = new Account();
                account.setId(id);
                account.setAccountStatus(status);
                accountMapper.updateById(account);
            }
        } catch (Exception e) {
            //已改的状态一起回滚
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            // Returns instead of rethrowing, so the rollback-only mark set above is what undoes
            // the updates made before the failing id.
            return new Result(10001, "插入失败", false);
        }
        // The message depends only on status: 1 reports enabled, and any other value reports
        // paused.
        String message = "";
        // 1表示激活账号，其他表示暂停账号
        if (status == 1) {
            message = "你选择的账号已经启用。";
        } else {
            message = "你选择的账号已经暂停启用。";
        }
        return new Result(10000, message, true);
    }

    @Override
    public Result newAccount(Integer userId) {
        // 初始密码随机生成，在返回结果中交给管理员
        String password = IdUtil.nanoId(10);
        // The 10-character nanoId is stored only through GetMD5Str; the plain value goes back to
        // the caller in the Result data.
        try {
            Account account = new Account();
            // An unknown userId gives null here, so getMobile throws and the catch returns 10001.
            User user = userMapper.selectById(userId);
            // 将手机号或者姓名作为账号，如果手机号为空则使用姓名
            String mobile = user.getMobile();
            String userName = user.getUserName();
            // A non-empty mobile wins. With mobile empty and userName set, userName becomes the
            // account name. With both empty, nothing is inserted.
            if (!(mobile == null || "".equals(mobile))) {
                account.setAccountName(mobile);
            } else if (!(userName == null || "".equals(userName))) {
                account.setAccountName(userName);
            } else {
                return new Result(10000, "新增失败", false);
            }
            // 账号状态
            account.setAccountStatus(1);
            // 备注
            account.setRemark("无");
            account.setPassword(GetMD5Str.getMD5Str(password));
            account.setUserId(user.getUserId());
            account.setMobile(mobile);
            accountMapper.insert(account);
        } catch (Exception e) {
            return new Result(10001, "插入失败", false);
        }
        Result result = new Result(10000, "插入成功", true);
        result.setData(password);
        return result;
    }

    @Override
    public Result cancelAccount(Integer id, Integer accountStatus) {
        try {
            // An unknown id yields null, so the next line throws and the method returns 10001.
            Account account = accountMapper.selectById(id);
            account.setAccountStatus(accountStatus);
            accountMapper.updateById(account);
        } catch (Exception e) {
            return new Result(10001, "修改失败", false);
        }
        return new Result(10000, "修改成功", true);
    }

    @Override
    public Result removeAccount(List<Integer> ids) {
        try {
            // 根据id依次删除
            for (Integer id : ids) {
                // Deletes run one at a time, and this method declares no transaction. An exception
                // stops the loop and returns 10001, and the method does not undo the deletes made
                // before it.
                accountMapper.deleteById(id);
            }
        } catch (Exception e) {
            return new Result(10001, "删除失败", false);
        }
        return new Result(10000, "删除成功", true);
    }

    @Override
    public Result findAll() {
        List<Account> all = accountMapper.selectList(null);
        return new Result(ResultCode.SUCCESS,all);
    }
}
