/*
 * Checks credentials against two account tables: login matches account_name and password on
 * Account, and loginMultilevel matches account and password on SysAccountMultilevel. Both return
 * the whole matched row on success. logout only returns success, since no session state is kept
 * here.
 */
package com.selrivik.admin.system.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selrivik.admin.system.entity.Account;
import com.selrivik.admin.system.entity.SysAccountMultilevel;
import com.selrivik.admin.system.mapper.AccountMapper;
import com.selrivik.admin.system.mapper.SysAccountMultilevelMapper;
import com.selrivik.admin.system.service.ILoginService;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LoginServiceImpl implements ILoginService {

    @Autowired
    private AccountMapper accountMapper;
    @Autowired
    private SysAccountMultilevelMapper accountMultilevelMapper;

    @Override
    public Result login(String accountName, String password) {
        QueryWrapper<Account> accountQueryWrapper = new QueryWrapper<>();
        // The password is matched as given in the query, so callers must pass the stored form,
        // e.g. the GetMD5Str value that AccountServiceImpl.newAccount saves.
        accountQueryWrapper.eq("account_name", accountName).eq("password", password);

        Account accountEntity = accountMapper.selectOne(accountQueryWrapper);

        if (accountEntity == null) {
            return new Result(10002, "账号不存在或密码错误.", false);
        }

        // Status 0 and -1 are rejected with 10003 and 10004, and any other value, 1 included, logs
        // in. A null status throws on unboxing.
        int status = accountEntity.getAccountStatus();

        if (status == 0) {
            return new Result(10003, "该账号未启用.", false);
        }

        if (status == -1) {
            return new Result(10004, "该账号已暂停使用.", false);
        }

        int accountId = accountEntity.getId();

        System.out.println("accountId>>" + accountId);

        return new Result(ResultCode.SUCCESS, accountEntity);
    }

    @Override
    public Result logout() {
        return new Result(ResultCode.SUCCESS);
    }

    @Override
    public Result loginMultilevel(String accountName, String password) {
        QueryWrapper<SysAccountMultilevel> wrapper = new QueryWrapper<>();
        wrapper.eq("account", accountName).eq("password", password);

        SysAccountMultilevel accountMultilevel = accountMultilevelMapper.selectOne(wrapper);
        if (ObjectUtil.isEmpty(accountMultilevel)) {
            return new Result(10001, "账号不存在或密码错误.", false);
        }
        // Only status 0 is rejected here, and the codes differ from login: 10001 for no match and
        // 10002 for a disabled account.
        if (accountMultilevel.getAccountStatus() == 0) {
            return new Result(10002, "账号未启用.", false);
        }
        return new Result(ResultCode.SUCCESS, accountMultilevel);
    }
}
