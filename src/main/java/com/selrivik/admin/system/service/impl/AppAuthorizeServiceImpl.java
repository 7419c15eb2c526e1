/*
 * Keeps the account-to-group and group-to-menu link tables and reads them back, mostly as
 * comma-joined id strings. The save methods replace links: they clear existing rows first, then
 * insert one row per parsed id inside a transaction, so a failed Integer.parseInt undoes the
 * clearing. getMenuByGroup checks a group's linked ids against the whole menu table and keeps
 * top-level menus plus child menus that have no sub-menus. getMyMenuAll and getMyButton give user
 * id 1 every menu or permission and hand all other ids to custom mapper queries.
 */
package com.selrivik.admin.system.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.selrivik.admin.system.entity.AppSysAccountGroup;
import com.selrivik.admin.system.entity.AppSysGroupMenu;
import com.selrivik.admin.system.entity.AppSysMenu;
import com.selrivik.admin.system.mapper.AppAccountGroupMapper;
import com.selrivik.admin.system.mapper.AppGroupMenuMapper;
import com.selrivik.admin.system.mapper.AppMenuMapper;
import com.selrivik.admin.system.service.IAppAuthorizeService;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AppAuthorizeServiceImpl implements IAppAuthorizeService {
    @Autowired
    private AppAccountGroupMapper accountGroupMapper;
    @Autowired
    private AppGroupMenuMapper groupMenuMapper;
    @Autowired
    private AppMenuMapper menuMapper;

    @Override
    @Transactional
    public Result saveAccountGroup(String accountId, String groupIds) {
        if (accountId != null && !"".equals(accountId)){
            String[] accountIdArray = accountId.split(",");
            // The count of link rows whose group_id is in the list decides whether
            // removeAccountGroup runs at all.
            Integer linkCount = accountGroupMapper.selectCount(new QueryWrapper<AppSysAccountGroup>().in("group_id", groupIds.split(",")));
            if (linkCount > 0) {
                accountGroupMapper.removeAccountGroup(groupIds);
            }
            for (int i=0;i<accountIdArray.length;i++) {
                for (String s : groupIds.split(",")) {
                    AppSysAccountGroup accountGroupEntity = new AppSysAccountGroup();
                    // A token that is not a plain integer, such as the empty first token of ",5",
                    // throws NumberFormatException, which rolls back the removal and the earlier
                    // inserts.
                    accountGroupEntity.setAccountId(Integer.parseInt(accountIdArray[i]));
                    accountGroupEntity.setGroupId(Integer.parseInt(s));
                    accountGroupMapper.insert(accountGroupEntity);
                }
            }
            return new Result(10001, "保存账号关联权限组成功", true);
        }
        String[] accountIdArray = StrUtil.emptyIfNull(accountId).split(",");
        // With a null or empty accountId nothing is inserted; only the removal step runs.
        Integer linkCount = accountGroupMapper.selectCount(new QueryWrapper<AppSysAccountGroup>().in("group_id", groupIds.split(",")));
        if (linkCount > 0) {
            accountGroupMapper.removeAccountGroup(groupIds);
        }
        return new Result(10001, "保存账号关联权限组成功", true);
    }

    @Override
    @Transactional
    public Result saveGroupMenu(String groupId, String menuIds) {
        Integer linkCount = groupMenuMapper.selectCount(new QueryWrapper<AppSysGroupMenu>().eq("group_id", groupId));
        if (linkCount > 0) {
            groupMenuMapper.removeGroupMenu(groupId);
        }
        if (StringUtils.isNotBlank(menuIds)) {
            String[] menuIdsArray = menuIds.split(",");
            for (int i = 0; i < menuIdsArray.length; i++) {
                AppSysGroupMenu groupMenu = new AppSysGroupMenu();
                groupMenu.setGroupId(Integer.parseInt(groupId));
                groupMenu.setMenuId(Integer.parseInt(menuIdsArray[i]));
                groupMenuMapper.insert(groupMenu);
            }
        }

        return new Result(10001, "保存权限组关联菜单成功", true);
    }

    @Override
    public Result getMenuByGroup(String groupId) {
        QueryWrapper<AppSysGroupMenu> groupMenuQueryWrapper = new QueryWrapper<>();
        groupMenuQueryWrapper.eq("group_id", groupId);
        List<AppSysGroupMenu> groupMenuEntityList = groupMenuMapper.selectList(groupMenuQueryWrapper);
        if (groupMenuEntityList.size() == 0) {
            return new Result(10005, "当前权限组暂未关联任何菜单.", false);
        }
        List<AppSysMenu> allMenuList = menuMapper.selectList(null);
        if (allMenuList.size() == 0) {
            return new Result(10007, "当前无任何菜单.", false);
        }
        List list = new ArrayList();
        // A comma is appended only when something is already there, so the result never starts or
        // ends with a separator.
        StringBuilder idSb = new StringBuilder();
        for (int i = 0; i < groupMenuEntityList.size(); i++) {
            AppSysGroupMenu groupMenuEntity = groupMenuEntityList.get(i);
            // Finds the menu row for this link; both branches below break once it is handled, so
            // each link adds at most one id.
            for (AppSysMenu menuEntity : allMenuList) {
                if (menuEntity.getId().equals(groupMenuEntity.getMenuId())) {
                    if (menuEntity.getParentId()!=0){
                        //子菜单 只有没有下级菜单时才加入
                        boolean isChild=false;
                        // Any menu naming this one as parent counts, whether or not that child is
                        // linked to the group.
                        for (AppSysMenu childEntity : allMenuList) {
                            if (childEntity.getParentId().equals(groupMenuEntity.getMenuId())) {
                                isChild=true;
                                break;
                            }
                        }
                        if (!isChild){
                            if (idSb.length() > 0) {
                                idSb.append(",");
                            }
                            idSb.append(groupMenuEntity.getMenuId());
                        }
                        break;
                    }else {
                        if (idSb.length() > 0) {
                            idSb.append(",");
                        }
                        idSb.append(groupMenuEntity.getMenuId());
                        break;
                    }
                }
            }
        }
        return new Result(ResultCode.SUCCESS, idSb.toString());
    }

    @Override
    public Result getGroupByAccount(String accountId) {
        QueryWrapper<AppSysAccountGroup> accountGroupQueryWrapper = new QueryWrapper<>();
        accountGroupQueryWrapper.eq("account_id", accountId);
        List<AppSysAccountGroup> accountGroupEntityList = accountGroupMapper.selectList(accountGroupQueryWrapper);
        if (accountGroupEntityList.size() == 0) {
            return new Result(10006, "当前用户账号暂未关联任何权限组.", false);
        }
        StringBuilder idSb = new StringBuilder();
        for (AppSysAccountGroup accountGroupEntity : accountGroupEntityList) {
            if (idSb.length()>0){
                idSb.append(",");
            }
            idSb.append(accountGroupEntity.getGroupId());
        }
        return new Result(ResultCode.SUCCESS, idSb.toString());
    }

    @Override
    public Result getAccountByGroup(String groupId) {
        QueryWrapper<AppSysAccountGroup> accountGroupQueryWrapper = new QueryWrapper<>();
        accountGroupQueryWrapper.eq("group_id", groupId);
        List<AppSysAccountGroup> accountGroupEntityList = accountGroupMapper.selectList(accountGroupQueryWrapper);
        if (accountGroupEntityList.size() == 0) {
            return new Result(10006, "当前权限组暂未关联任何用户账号.", false);
        }
        StringBuilder idSb = new StringBuilder();
        for (AppSysAccountGroup accountGroupEntity : accountGroupEntityList) {
            if (idSb.length()>0){
                idSb.append(",");
            }
            idSb.append(accountGroupEntity.getAccountId());
        }
        return new Result(ResultCode.SUCCESS, idSb.toString());
    }

    /**
     * The user id "1" gets every menu ordered by sort. Any other id is resolved through
     * getMyMenuApp.
     */
    @Override
    public List getMyMenuAll(String userId) {
        if ("1".equals(userId)){
            return menuMapper.selectList(new QueryWrapper<AppSysMenu>().orderByAsc("sort"));
        }
        return menuMapper.getMyMenuApp(userId);
    }

    @Override
    public List<String> getMyButton(Integer userId) {
        if (userId==1){
            List<AppSysMenu> menus = menuMapper.selectList(null);
            List<String> list = new ArrayList<>();
            for(AppSysMenu menu:menus){
                list.add(menu.getPermission());
            }
            return list;
        }
        return menuMapper.getMyButton(userId);
    }

    @Override
    public List getMyMenuMultilevel(String userId) {
        return null;
    }


    /**
     * Deletes all of the account's group links, then inserts one per id in groupIds, so "2,4" links
     * groups 2 and 4. A token that fails to parse throws and rolls the delete back.
     */
    @Override
    @Transactional
    public void saveAccountGroupNew(Integer accountId, String groupIds) {
        accountGroupMapper.delete(new QueryWrapper<AppSysAccountGroup>().eq("account_id", accountId));
        // An empty groupIds leaves the account with no group links once the delete above has run.
        if (groupIds.isEmpty()) {
            return;
        }
        String[] split = groupIds.split(",");
        for (String s:split){
            AppSysAccountGroup accountGroup = new AppSysAccountGroup();
            accountGroup.setGroupId(Integer.parseInt(s));
            accountGroup.setAccountId(accountId);
            accountGroupMapper.insert(accountGroup);
        }
    }
}
