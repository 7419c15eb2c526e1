/*
 * Adds, lists, edits and removes users, keeping each user's login account row in step with the
 * user row. Adding a user rejects a name or mobile that is already taken. It then stamps a
 * snowflake userId string, inserts the user, then inserts an account named after the mobile or,
 * failing that, the user name, and returns the generated password. Editing rewrites the matching
 * account's mobile and name by the same rule before updating the user, and removing deletes each
 * user with its accounts by userId.
 */
package com.selrivik.admin.system.service.impl;

import cn.hutool.core.util.IdUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.system.entity.Account;
import com.selrivik.admin.system.entity.User;
import com.selrivik.admin.system.entity.dto.UserAccountDto;
import com.selrivik.admin.system.mapper.AccountMapper;
import com.selrivik.admin.system.mapper.UserMapper;
import com.selrivik.admin.system.service.IUserService;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.common.utils.SnowflakeSequence;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.util.StringUtils;

/**
 * 用户服务实现类
 *
 */
@Service
public class UserServiceImpl extends ServiceImpl<UserMapper, User> implements IUserService {

    @Autowired
    private UserMapper userMapper;

    @Autowired
    private AccountMapper accountMapper;



    /**
     * start is the row offset of the page: pageNum 3 with pageSize 10 gives start 20, so rows 21
     * to 30 are asked for. With a search string, totalElements counts only users whose user_name
     * equals it exactly; otherwise it counts all users. Both branches put code 10001 in the reply.
     */
    @Override
    public JSONObject findUserAccount(String searchStr, int pageNum, int pageSize) {
        //当前页数和每页数量可以从Controller通过前端传递过来
        int start = (pageNum - 1) * pageSize; // 0,10——每次查询10条数据，起始序号从0开始，后面为10,20,30等依次
        if (!StringUtils.isEmpty(searchStr)) {
            List<UserAccountDto> userAccountList = userMapper.findUserAndAccountByUserName(searchStr, start, pageSize); // 根据userName查询
            QueryWrapper<User> userQueryWrapper = new QueryWrapper<>();
            userQueryWrapper.eq("user_name", searchStr);
            int total = userMapper.selectCount(userQueryWrapper);
            JSONObject resultJo = new JSONObject();
            resultJo.put("code", 10001);
            resultJo.put("totalElements", total);
            resultJo.put("data", userAccountList);
            return resultJo;
        } else {
            List<UserAccountDto> allUserAccountList = userMapper.findUserAndAccount(start, pageSize);
            Integer total = userMapper.selectCount(null);
            JSONObject resultJo = new JSONObject();
            resultJo.put("code", 10001);
            resultJo.put("totalElements", total);
            resultJo.put("data", allUserAccountList);
            return resultJo;
        }

    }

    /**
     * Maps an 11-element row to JSON by position. Indexes 0 and 1 are converted without a null
     * check, so they must be present, while the others become empty strings when null. Index 10 is
     * parsed as an int, so a non-numeric status throws NumberFormatException.
     */
    private Object packageUserAccountRelatedObj(Object[] userAccountObj){

        JSONObject dataJo = new JSONObject();

        dataJo.put("id", userAccountObj[0].toString());
        dataJo.put("userName", userAccountObj[1].toString());
        if (userAccountObj[2] == null) {
            dataJo.put("male", "");
        } else {
            dataJo.put("male", userAccountObj[2].toString());
        }
        if (userAccountObj[3] == null) {
            dataJo.put("birthday", "");
        } else {
            dataJo.put("birthday", userAccountObj[3].toString());
        }
        if (userAccountObj[4] == null) {
            dataJo.put("mobile", "");
        } else {
            dataJo.put("mobile", userAccountObj[4].toString());
        }
        if (userAccountObj[5] == null) {
            dataJo.put("address", "");
        } else {
            dataJo.put("address", userAccountObj[5].toString());
        }
        if (userAccountObj[6] == null) {
            dataJo.put("job", "");
        } else {
            dataJo.put("job", userAccountObj[6].toString());
        }
        if (userAccountObj[7] == null) {
            dataJo.put("remark", "");
        } else {
            dataJo.put("remark", userAccountObj[7].toString());
        }
        if (userAccountObj[8] == null) {
            dataJo.put("userId", "");
        } else {
            dataJo.put("userId", userAccountObj[8].toString());
        }
        if (userAccountObj[9] == null) {
            dataJo.put("accountName", "");
        } else {
            dataJo.put("accountName", userAccountObj[9].toString());
        }
        if (userAccountObj[10] == null) {
            dataJo.put("accountStatus", "");
        } else {
            dataJo.put("accountStatus", Integer.parseInt(userAccountObj[10].toString()));
        }
        return dataJo;
    }

    /**
     * Both duplicate checks run before any insert, so their early returns leave nothing to undo.
     */
    @Override
    @Transactional
    public Result addUser(User user) {
        // 初始密码随机生成，在返回结果中交给管理员
        String password = IdUtil.nanoId(10);
        try {
            int count = 0;

            // 判断用户是否已存在
            count = this.count(new QueryWrapper<User>().eq("user_name", user.getUserName()));
            if (count > 0) {
                return new Result(10001, "该用户名已存在", false);
            }

            // 判断手机号是否已被注册
            count = this.count(new QueryWrapper<User>().eq("mobile", user.getMobile()));
            if (count > 0) {
                return new Result(10001, "该手机号已注册", false);
            }
            //创建userId类生成userId
            SnowflakeSequence idWorker = new SnowflakeSequence();
            //生成到userid
            long userId = idWorker.nextId();
            // The same decimal userId string is stored on the user and on the account, and it is
            // what links the two rows.
            user.setUserId(userId + "");

            //保存用户
            userMapper.insert(user);

            // 初始化登录账号
            String mobile = user.getMobile();
            String userName = user.getUserName();
            /**
             * 创建登录账号,账号的账号名是手机号。
             * 但若没有手机号，则需要检查创建用户时用户名。
             */
            Account account = new Account();
            // With neither a mobile nor a user name, the account name is left unset.
            if (mobile != null && !"".equals(mobile)) {
                account.setAccountName(mobile);
            } else {
                if (userName != null && !"".equals(userName)) {
                    account.setAccountName(userName);
                }
            }
            // New accounts start with status 0 and an empty remark.
            account.setAccountStatus(0);
            account.setRemark("");
            account.setPassword(password);
            account.setUserId(userId + "");
            //把手机号存到Account中去
            account.setMobile(mobile);

            accountMapper.insert(account);

        } catch (Exception e) {
            // 用户与账号一起保存，账号保存失败时用户也不留下
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            // The exception is swallowed here, so the transaction would commit without the
            // rollback-only mark above.
            return new Result(10001, "添加失败", false);
        }
        Result result = new Result(10000, "添加成功", true);
        result.setData(password);
        return result;
    }

    /**
     * Needs an existing user and a single account carrying its userId; a missing one throws, since
     * nothing here catches. The account is updated before the user, each with its own call. The
     * account's mobile takes the incoming value as given, even when it is null. The account name
     * falls back to the stored mobile when the incoming one is null, and to the incoming user name
     * when that mobile is empty.
     */
    @Override
    public Result updateUser(User user) {

        if (user == null){
            return new Result(ResultCode.FAIL);
        }
        //同时修改手机号，账号

        //获取修改用户的信息
        User storedUser = this.getById(user);
        //获取到对应的账号信息
        QueryWrapper<Account> accountQueryWrapper = new QueryWrapper<>();
        accountQueryWrapper.eq("user_id", storedUser.getUserId());
        Account account = accountMapper.selectOne(accountQueryWrapper);
        System.out.println(storedUser);
        System.out.println(account);
        //修改手机号名称
        account.setMobile(user.getMobile());
        //账号名是手机号，没有手机号时是用户名（与新增时相同）
        String mobile = user.getMobile() == null ? storedUser.getMobile() : user.getMobile();
        account.setAccountName(StringUtils.isEmpty(mobile) ? user.getUserName() : mobile);

        //更新
        accountMapper.updateById(account);

        //更新
        userMapper.updateById(user);
        return new Result(10000, "修改成功", true);
    }

    /**
     * Ids are handled in order, and the loop stops at the first id with no user, returning 10002.
     * Users removed before that id stay removed, since this method has no transaction. Every
     * account row with the user's userId is deleted, and an empty list returns 10000.
     */
    @Override
    public Result removeUser(List<Integer> userIds)  {
        //解析userIds
        for (Integer userId : userIds ){
            try {
                User user = userMapper.selectById(userId);
                if (user != null) {
                    //删除
                    userMapper.deleteById(userId);
                    // The userId comes from the row read before the delete above.
                    accountMapper.delete(new QueryWrapper<Account>().eq("user_id", user.getUserId()));
                } else {
                    return new Result(10002, "请选择数据", false);
                }
            }catch (Exception e){
                return new Result(10001, "删除失败", false);
            }
        }
        return new Result(10000, "删除成功", true);
    }
}
