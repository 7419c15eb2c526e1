/*
 * Stores and reads the links between accounts and permission groups and between permission groups
 * and menus, and builds a user's menu and button lists. The two save methods call a mapper remove
 * method first and then insert the new rows inside one transaction, so an id that fails to parse
 * rolls back the removal as well. The read methods return the matched ids as one comma-joined
 * string in the Result data, or a false Result with its own code when nothing matches. Account id
 * 1 gets every menu and permission; other users are limited to the menu ids in the farm's
 * comma-separated farmMenu field.
 */
package com.selrivik.admin.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.selrivik.admin.common.utils.ConstUtil;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.system.entity.AccountGroup;
import com.selrivik.admin.system.entity.Farm;
import com.selrivik.admin.system.entity.GroupMenu;
import com.selrivik.admin.system.entity.Menu;
import com.selrivik.admin.mapper.AccountGroupMapper;
import com.selrivik.admin.mapper.FarmMapper;
import com.selrivik.admin.mapper.GroupMenuMapper;
import com.selrivik.admin.mapper.MenuMapper;
import com.selrivik.admin.service.IAuthorizeService;
import com.selrivik.admin.service.IGroupMenuService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AuthorizeServiceImpl implements IAuthorizeService {

    @Autowired
    AccountGroupMapper accountGroupMapper;

    @Autowired
    GroupMenuMapper groupMenuMapper;

    @Autowired
    IGroupMenuService groupMenuService;


    @Autowired
    private MenuMapper menuMapper;


    @Autowired
    private FarmMapper farmMapper;


    @Override
    @Transactional
    public Result saveAccountGroup(String accountId, String groupIds) {
        if (accountId != null && !"".equals(accountId)) {
            String[] accountIdArray = accountId.split(",");
            accountGroupMapper.removeAccountGroup(accountId);
            for (int i = 0; i < accountIdArray.length; i++) {
                //每个账号关联每个权限组
                for (String groupId : groupIds.split(",")) {
                    AccountGroup accountGroupEntity = new AccountGroup();
                    accountGroupEntity.setAccountId(Integer.parseInt(accountIdArray[i]));
                    accountGroupEntity.setGroupId(Integer.parseInt(groupId));
                    accountGroupMapper.insert(accountGroupEntity);
                }
            }
            return new Result(10000, "保存账号关联权限组成功", true);
        } else {
            accountGroupMapper.removeAccountGroup(groupIds);
            return new Result(10000, "保存账号关联权限组成功", true);
        }
    }

    /**
     * Replaces a group's menu links. The old rows are removed even when menuIds is blank, so a
     * blank menuIds leaves the group with no menus. Example: menuIds "2,5,9" with isAll "5" saves
     * three rows for the group, and only menu 5 gets isAll 1; the other two are saved with isAll
     * left unset.
     */
    @Override
    @Transactional
    public Result saveGroupMenu(String groupId, String menuIds, String isAll) {

        // 先删除所有权限组与菜单关联记录
        groupMenuMapper.removeGroupMenu(groupId);

        // 如果在菜单树中 选择的菜单勾选了数据。则对数据也赋予权限
        if (StringUtils.isNotBlank(menuIds)){
            //该权限分组关联的 所有菜单id
            String[] menuIdsArray = menuIds.split(",");
            // Splitting a blank isAll gives one empty string. That array is read only inside the
            // isNotBlank check below, so Integer.parseInt never sees an empty value.
            String[] split = isAll == null ? new String[0] : isAll.split(",");
            List<GroupMenu> list = new ArrayList<GroupMenu>();
            for (int i = 0; i < menuIdsArray.length; i++) {
                GroupMenu groupMenu = new GroupMenu();
                groupMenu.setGroupId(Integer.parseInt(groupId));
                groupMenu.setMenuId(Integer.parseInt(menuIdsArray[i]));
                list.add(groupMenu);
            }
            if (StringUtils.isNotBlank(isAll)){
                for (GroupMenu groupMenu : list) {
                    for(String s:split){
                        if(groupMenu.getMenuId() == Integer.parseInt(s)){
                            groupMenu.setIsAll(1);
                        }
                    }
                }
            }
            // All rows are built in memory, and their isAll flags are set, before this single
            // saveBatch call writes them.
            groupMenuService.saveBatch(list);
        }
        return new Result(10000, "保存权限组关联菜单成功", true);
    }

    /**
     * Reads only rows with is_all 0, so menus saved with isAll 1 are left out of the ids echoed
     * back.
     */
    @Override
    public Result getMenuByGroup(Map paramsMap) {
        String groupId = (String) paramsMap.get("groupId");
        QueryWrapper<GroupMenu> groupMenuQueryWrapper = new QueryWrapper<>();
        groupMenuQueryWrapper.eq("group_id", groupId);
        groupMenuQueryWrapper.eq("is_all", 0);
        List<GroupMenu> groupMenuEntityList = groupMenuMapper.selectList(groupMenuQueryWrapper);
        if (groupMenuEntityList.size() == 0) {
            return new Result(10005, "当前权限组暂未关联任何菜单.", false);
        } else {
            StringBuilder stringBuffer = new StringBuilder();
            // 将所有查询出来的menu_id 拼接。保存起来。给前台返回进行数据回显
            for (GroupMenu groupMenu : groupMenuEntityList) {
                stringBuffer.append(groupMenu.getMenuId());
                stringBuffer.append(",");
            }
            // Removes the trailing comma. The list is non-empty here, so the builder holds at
            // least one id followed by a comma.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            return new Result(ResultCode.SUCCESS, stringBuffer.toString());
        }
    }

    /**
     * Limits the group's menu ids to those in the farm's farmMenu field; a missing farm or a blank
     * field returns ERR_MYMENU_EMPTY_CODE before any link query runs. Example: farmMenu "1,2,3"
     * with group links to 2, 3 and 4 gives "2,3". Unlike getMenuByGroup there is no is_all filter.
     * A blank groupId drops the group condition, so links from every group to those menus are
     * joined, repeated ids included.
     */
    @Override
    public Result getMenuByGroupAndFarm(Map<String, String> map) {
        String groupId = map.get("groupId");
        String farmId = map.get("farmId");

        Farm farm = farmMapper.selectById(farmId);
        String farmMenu = farm == null ? null : farm.getFarmMenu();
        if (StringUtils.isBlank(farmMenu)){
            return new Result(ConstUtil.ERR_MYMENU_EMPTY_CODE, "该牧场无任何授权菜单",false);
        }
        List<String> list = Arrays.asList(farmMenu.split(","));
        QueryWrapper<GroupMenu> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq(StringUtils.isNotBlank(groupId),"group_id",groupId);
        queryWrapper.in("menu_id",list);
        List<GroupMenu> groupMenuEntityList = groupMenuMapper.selectList(queryWrapper);
        if (groupMenuEntityList.size() == 0) {
            return new Result(10005, "当前权限组暂未关联任何菜单.", false);
        }
        StringBuilder stringBuffer = new StringBuilder();
        // 将所有查询出来的menu_id 拼接。保存起来。给前台返回进行数据回显
        for (GroupMenu groupMenu : groupMenuEntityList) {
            stringBuffer.append(groupMenu.getMenuId());
            stringBuffer.append(",");
        }
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        return new Result(ResultCode.SUCCESS, stringBuffer.toString());
    }


    /**
     * Puts a comma before every id after the first, so there is no trailing comma to remove. An
     * account with no links gets code 10006 and false.
     */
    @Override
    public Result getGroupByAccount(String accountId) {
        QueryWrapper<AccountGroup> accountGroupQueryWrapper = new QueryWrapper<>();
        accountGroupQueryWrapper.eq("account_id", accountId);
        List<AccountGroup> accountGroupEntityList = accountGroupMapper.selectList(accountGroupQueryWrapper);
        if (accountGroupEntityList.size() == 0) {
            return new Result(10006, "当前用户账号暂未关联任何权限组.", false);
        } else {
            StringBuilder idSb = new StringBuilder();
            for (AccountGroup accountGroupEntity : accountGroupEntityList) {
                if (idSb.length() > 0) {
                    idSb.append(",");
                }
                idSb.append(accountGroupEntity.getGroupId());
            }

            return new Result(ResultCode.SUCCESS, idSb.toString());
        }
    }

    /**
     * Same joining as getGroupByAccount, but it collects the account ids linked to one group.
     */
    @Override
    public Result getAccountByGroup(String groupId) {
        QueryWrapper<AccountGroup> accountGroupQueryWrapper = new QueryWrapper<>();
        accountGroupQueryWrapper.eq("group_id", groupId);
        List<AccountGroup> accountGroupEntityList = accountGroupMapper.selectList(accountGroupQueryWrapper);
        if (accountGroupEntityList.size() == 0) {
            return new Result(10006, "当前权限组暂未关联任何用户账号.", false);
        } else {
            StringBuilder idSb = new StringBuilder();
            for (AccountGroup accountGroupEntity : accountGroupEntityList) {
                if (idSb.length() > 0) {
                    idSb.append(",");
                }
                idSb.append(accountGroupEntity.getAccountId());
            }
            return new Result(ResultCode.SUCCESS, idSb.toString());
        }
    }

    @Override
    public List getMyMenuAll(String accountId, String farmId) {
        // Account id 1 gets every menu, ordered by sort, and skips the farm's menu list.
        if("1".equals(accountId)){
            return menuMapper.selectList(new QueryWrapper<Menu>().orderByAsc("sort"));
        }
        // For any other account, the farm's farmMenu ids are split and passed with accountId to
        // the mapper's getMyMenu query.
        Farm farm = farmMapper.selectById(farmId);
        // 牧场不存在时没有菜单（与getMyButton相同）
        String farmMenu = farm == null ? "" : farm.getFarmMenu();
        String[] farmMenus = farmMenu.split(",");
        return menuMapper.getMyMenu(accountId,farmMenus);
    }

    @Override
    public List<String> getMyButton(Integer userId,Integer farmId) {
        // The farm is loaded before the userId 1 check, so it is fetched even when userId 1
        // ignores it. A missing farm leaves farmMenu as the empty string.
        Farm farm = farmMapper.selectById(farmId);
        String farmMenu = "";
        if(ObjectUtil.isNotEmpty(farm)){
            farmMenu = farm.getFarmMenu();
        }
        // userId 1 gets the permission value of every menu row, with no farm filter and no
        // ordering.
        if(userId==1){
            List<Menu> menus = menuMapper.selectList(null);
            List<String> list = new ArrayList<>();
            for (Menu menu : menus) {
                list.add(menu.getPermission());
            }
            return list;
        }
        // Other users get the mapper's permissions for this userId, restricted to the farm's split
        // menu ids.
        String[] menus = farmMenu.split(",");
        return menuMapper.getMyButton(userId,menus);
    }

    @Override
    public List getMyMenuMultilevel(String userId) {
        return null;
    }
}
