/*
 * Manages a tree of accounts in sys_account_multilevel. Each row stores its parent id in pid and
 * the comma-joined ids of all its ancestors in pids, for example '0,1,5'. Creation builds both
 * values from the caller's row. Every subtree read uses MySQL FIND_IN_SET on pids, so one query
 * reaches descendants at any depth. The App variants copy a DTO into the entity and pass the PC,
 * app and screen group ids, joined with commas, to the three authorize services, while
 * listSubordinate reads them back through the three link-table mappers. Paging relies on the
 * pagination interceptor registered in MybatisPlusConfig.
 */
package com.selrivik.admin.system.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.system.entity.AccountGroup;
import com.selrivik.admin.system.entity.AppSysAccountGroup;
import com.selrivik.admin.system.entity.ScreenSysAccountGroup;
import com.selrivik.admin.system.entity.SysAccountMultilevel;
import com.selrivik.admin.system.entity.dto.SysAccountMultilevelDto;
import com.selrivik.admin.system.entity.dto.SysAccountMultilevelVo;
import com.selrivik.admin.system.mapper.AccountGroupMapper;
import com.selrivik.admin.system.mapper.AppAccountGroupMapper;
import com.selrivik.admin.system.mapper.ScreenAccountGroupMapper;
import com.selrivik.admin.system.mapper.SysAccountMultilevelMapper;
import com.selrivik.admin.system.service.IAppAuthorizeService;
import com.selrivik.admin.system.service.IAuthorizeService;
import com.selrivik.admin.system.service.IScreenAuthorizeService;
import com.selrivik.admin.system.service.ISysAccountMultilevelService;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 多级账号 服务实现类
 * </p>
 *
 */
@Service
public class SysAccountMultilevelServiceImpl extends ServiceImpl<SysAccountMultilevelMapper, SysAccountMultilevel> implements ISysAccountMultilevelService {

    /**
     * This is the same mapper type the ServiceImpl base is bound to. It is used directly for
     * insert, selectById and updateById, alongside the inherited count, getById, list and page
     * helpers.
     */
    @Autowired
    private SysAccountMultilevelMapper accountMultilevelMapper;

    /**
     * These three mappers are only queried, in listSubordinate, by account_id. Group links are
     * written through the authorize services below instead.
     */
    @Autowired
    AppAccountGroupMapper appAccountGroupMapper;

    @Autowired
    AccountGroupMapper pcAccountGroupMapper;

    @Autowired
    ScreenAccountGroupMapper screenAccountGroupMapper;

    /**
     * Each of these services receives an account id and a comma-joined group id string from addApp
     * and updateApp.
     */
    @Autowired
    IAppAuthorizeService iAppAuthorizeService;
    @Autowired
    IAuthorizeService iAuthorizeService;
    @Autowired
    IScreenAuthorizeService iScreenAuthorizeService;


    /**
     * Pages over the caller's own row plus every descendant. A blank search returns the whole
     * subtree.
     */
    @Override
    public Result findUserAccount(String searchStr, int pageNum, int pageSize, Integer userId) {

        QueryWrapper<SysAccountMultilevel> wrapper = new QueryWrapper<>();
        // Wrapping the OR in and(...) parenthesises it, so the optional user_name LIKE narrows
        // both branches. FIND_IN_SET matches whole list elements: userId 5 matches pids '0,1,5'
        // but not '0,1,51'.
        wrapper.and(w -> w.apply("FIND_IN_SET({0}, pids)", userId).or().eq("id", userId));
        // A null or blank searchStr adds no filter; otherwise like() matches user_name containing
        // searchStr anywhere.
        if (StringUtils.isNotBlank(searchStr)) {
            wrapper.like("user_name", searchStr);
        }

        // 调用方法实现分页
        IPage<SysAccountMultilevel> page = this.page(new Page<SysAccountMultilevel>(pageNum, pageSize), wrapper);

        return new Result(ResultCode.SUCCESS,page);
    }

    /**
     * Creates a child of the account userId. The account name must be unused across the whole
     * table, not just the subtree; a duplicate returns 10001 before anything is written. The
     * caller's row must exist because its pids are extended: parent pids '0,1' and userId 5 give
     * pid 5 and pids '0,1,5'.
     */
    @Override
    public Result add(SysAccountMultilevel sysAccountMultilevel, Integer userId) {

        /**
         * 添加多级账号
         * 层层父使用pids如：0，1
         * 父级id pid
         */

        //判断 账号是否重复
        int sameAccountCount = this.count(new QueryWrapper<SysAccountMultilevel>().eq("account", sysAccountMultilevel.getAccount()));
        if (sameAccountCount > 0){
            return new Result(10001,"该账号已经存在，请重新创建",false);
        }else{
            //新增 设置父id与所有父
            SysAccountMultilevel parentAccount = this.getById(userId);
            sysAccountMultilevel.setPid(userId);
            //拼接所有上级id
            sysAccountMultilevel.setPids(parentAccount.getPids()+","+userId);
            accountMultilevelMapper.insert(sysAccountMultilevel);
        }

        return new Result(10000,"添加成功",true);
    }

    @Override
    public Result setAccountStatus(List<Integer> ids, Integer status) {

        // Each id gets its own updateById with only id and status set. The loop stops at the first
        // exception and returns 10001. Ids updated before that keep their new status, since this
        // method has no @Transactional.
        try {
            //解析账号启用或暂停启用
            for (Integer id : ids){
                SysAccountMultilevel account = new SysAccountMultilevel();
                account.setId(id);
                account.setAccountStatus(status);
                //更新数据
                this.updateById(account);
            }
        } catch (Exception e) {
            return new Result(10001,"插入失败",false);
        }
        // The message depends only on status: 1 reads as enabled, and any other value such as 0 or
        // -1 reads as paused. An empty ids list updates nothing and still returns success.
        String message = "";
        //判断当前返回信息
        if (status == 1){
            message = "你选择的账号已经启用。";
        }else {
            message = "你选择的账号已经暂停启用。";
        }
        return new Result(10000,message,true);
    }

    /**
     * Returns the ids of all descendants found by FIND_IN_SET on pids, with userId appended as the
     * last element. For a leaf account the list is just [userId], and userId is added even if no
     * such row exists.
     */
    @Override
    public List<Integer> getAllChildId(Integer userId) {
        //查出pids中包含当前id的所有账号
        List<SysAccountMultilevel> childAccounts = this.list(new QueryWrapper<SysAccountMultilevel>().apply("FIND_IN_SET({0}, pids)", userId));

        //声明结果集
        List<Integer> list = new ArrayList<>();

        //遍历id，添加到结果集再返回
        for(SysAccountMultilevel child : childAccounts){
            list.add(child.getId());
        }
        list.add(userId);
        return list;
    }

    /**
     * Works like findUserAccount but leaves out the caller's own row. add builds pids from
     * ancestors only, so a row's pids never contains its own id.
     */
    @Override
    public Result listSubordinate(String searchStr, int pageNum, int pageSize, Integer userId) {
        QueryWrapper<SysAccountMultilevel> wrapper = new QueryWrapper<>();
        wrapper.apply("FIND_IN_SET({0}, pids)", userId);
        if (StringUtils.isNotBlank(searchStr)) {
            wrapper.like("user_name", searchStr);
        }
        // 调用方法实现分页
        IPage<SysAccountMultilevel> page = this.page(new Page<SysAccountMultilevel>(pageNum, pageSize), wrapper);


        // Each record costs three extra queries, one per link table. An account with no links gets
        // empty lists, not null.
        List<SysAccountMultilevel> records = page.getRecords();
        List<SysAccountMultilevelVo> list = new ArrayList<>();
        for (SysAccountMultilevel record : records) {
            SysAccountMultilevelVo accountMultilevelVo = new SysAccountMultilevelVo();
            BeanUtil.copyProperties(record, accountMultilevelVo);

            Integer id = record.getId();
            //获取pc账号分组信息
            List<AccountGroup> accountGroups = pcAccountGroupMapper.selectList(new QueryWrapper<AccountGroup>().eq("account_id", id));
            List<Integer> pcGroupId = accountGroups.stream()
                    .map(AccountGroup::getGroupId)
                    .collect(Collectors.toList());
            accountMultilevelVo.setPcGroupId(pcGroupId);

            //获取app账号分组信息
            List<AppSysAccountGroup> appSysAccountGroups = appAccountGroupMapper.selectList(new QueryWrapper<AppSysAccountGroup>().eq("account_id", id));
            List<Integer> appGroupId = appSysAccountGroups.stream()
                    .map(AppSysAccountGroup::getGroupId)
                    .collect(Collectors.toList());
            accountMultilevelVo.setAppGroupId(appGroupId);
            //获取大屏账号分组信息
            List<ScreenSysAccountGroup> screenSysAccountGroups = screenAccountGroupMapper.selectList(new QueryWrapper<ScreenSysAccountGroup>().eq("account_id", id));
            List<Integer> screenGroupId = screenSysAccountGroups.stream()
                    .map(ScreenSysAccountGroup::getGroupId)
                    .collect(Collectors.toList());
            accountMultilevelVo.setScreenGroupId(screenGroupId);
            list.add(accountMultilevelVo);
        }
        // A new page is built because the record type changes from entity to Vo. Size, total,
        // pages and current are copied so the client sees the paging of the original query.
        IPage<SysAccountMultilevelVo> endPage = new Page();
        endPage.setRecords(list);
        endPage.setSize(page.getSize());
        endPage.setTotal(page.getTotal());
        endPage.setPages(page.getPages());
        endPage.setCurrent(page.getCurrent());
        return new Result(ResultCode.SUCCESS, endPage);
    }

    /**
     * Returns the account's remembered farm, defaulting to the first bound farm. With farmIds
     * '8,9' and no lastFarmId, 8 is stored and the string '8' is returned; later calls return the
     * stored Integer. A null farmIds gives code 10001 with the success flag still true. The row
     * for userId must exist.
     */
    @Override
    public Result getLastFarmId(Integer userId) {

        //查询当前账号信息
        SysAccountMultilevel sysAccountMultilevel = accountMultilevelMapper.selectById(userId);
        Integer lastFarmId = sysAccountMultilevel.getLastFarmId();
        String farmIds = sysAccountMultilevel.getFarmIds();
        if (farmIds == null){
            return new Result(10001,"该账号没有绑定牧场",true);
        }else {
            if (lastFarmId == null){
                //如果没有直接给farmIds的第一个
                String[] split = farmIds.split(",");
                // The first element must parse as an integer; an empty first element, as in ',8',
                // makes Integer.valueOf throw NumberFormatException.
                String s = split[0];
                sysAccountMultilevel.setLastFarmId(Integer.valueOf(s));
                accountMultilevelMapper.updateById(sysAccountMultilevel);
                return new Result(ResultCode.SUCCESS,s);
            }else {
                //之前有牧场id就直接返回
                return new Result(ResultCode.SUCCESS,lastFarmId);
            }
        }
    }

    @Override
    @Transactional
    public Result addApp(SysAccountMultilevelDto sysAccountMultilevel, Integer userId) {
        /**
         * 添加多级账号
         * 层层父使用pids如：0，1
         * 父级id pid
         */

        //判断 账号是否重复
        int sameAccountCount = this.count(new QueryWrapper<SysAccountMultilevel>().eq("account", sysAccountMultilevel.getAccount()));
        if (sameAccountCount > 0){
            return new Result(10001,"该账号已经存在，请重新创建",false);
        }else{
            //新增 设置父id与所有父
            SysAccountMultilevel parentAccount = this.getById(userId);
            sysAccountMultilevel.setPid(userId);
            //拼接所有上级id
            sysAccountMultilevel.setPids(parentAccount.getPids()+","+userId);
            // pid and pids are set on the DTO before the copy, so the entity that is inserted
            // carries them.
            SysAccountMultilevel accountEntity = new SysAccountMultilevel();
            BeanUtil.copyProperties(sysAccountMultilevel, accountEntity);
            accountMultilevelMapper.insert(accountEntity);
            // The generated id is read from the inserted entity, because insert fills it in there;
            // any id on the DTO is not used.
            Integer accountId = accountEntity.getId();
            //绑定pc组关系
            List<Integer> pcGroupId = sysAccountMultilevel.getPcGroupId();
            // Each of the three lists must be non-null because stream() is called on it. For
            // example, [7102, 7103] becomes '7102,7103' and an empty list becomes ''.
            String pcGroupIds = pcGroupId.stream().map(String::valueOf).collect(Collectors.joining(","));
            iAuthorizeService.saveAccountGroupNew(accountId,pcGroupIds);
            //绑定app组关系
            List<Integer> appGroupId = sysAccountMultilevel.getAppGroupId();
            String appGroupIds = appGroupId.stream().map(String::valueOf).collect(Collectors.joining(","));
            iAppAuthorizeService.saveAccountGroupNew(accountId,appGroupIds);
            //绑定大屏组关系
            List<Integer> screenGroupId = sysAccountMultilevel.getScreenGroupId();
            String screenGroupIds = screenGroupId.stream().map(String::valueOf).collect(Collectors.joining(","));
            iScreenAuthorizeService.saveAccountGroupNew(accountId,screenGroupIds);
        }
        return new Result(10000,"添加成功",true);

    }

    /**
     * Updates the row identified by the DTO's id and passes all three group lists on again. Unlike
     * addApp, it makes no duplicate-account check. Each list is required even when unchanged,
     * because each one is streamed. Exceptions propagate and roll back the whole transaction.
     */
    @Override
    @Transactional
    public void updateApp(SysAccountMultilevelDto sysAccountMultilevel) {
        SysAccountMultilevel accountEntity = new SysAccountMultilevel();
        BeanUtil.copyProperties(sysAccountMultilevel, accountEntity);
        updateById(accountEntity);
        Integer accountId = sysAccountMultilevel.getId();
        //绑定pc组关系
        List<Integer> pcGroupId = sysAccountMultilevel.getPcGroupId();
        String pcGroupIds = pcGroupId.stream().map(String::valueOf).collect(Collectors.joining(","));
        iAuthorizeService.saveAccountGroupNew(accountId, pcGroupIds);
        //绑定app组关系
        List<Integer> appGroupId = sysAccountMultilevel.getAppGroupId();
        String appGroupIds = appGroupId.stream().map(String::valueOf).collect(Collectors.joining(","));
        iAppAuthorizeService.saveAccountGroupNew(accountId, appGroupIds);
        //绑定大屏组关系
        List<Integer> screenGroupId = sysAccountMultilevel.getScreenGroupId();
        String screenGroupIds = screenGroupId.stream().map(String::valueOf).collect(Collectors.joining(","));
        iScreenAuthorizeService.saveAccountGroupNew(accountId, screenGroupIds);
    }


}
