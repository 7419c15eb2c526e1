/*
 * Keeps the link rows between accounts and groups and between groups and menus, and reads them
 * back as comma-joined id strings. Save methods first remove the existing links, then insert one
 * row per id parsed from a comma-separated string, so each save replaces the whole set. They are
 * @Transactional, so a parse failure undoes the removal. Lookups query one side of a link table.
 * Menu and button lookups give account 1 every menu and leave other accounts to MenuMapper.
 */
package com.selrivik.admin.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.selrivik.admin.system.entity.AccountGroup;
import com.selrivik.admin.system.entity.GroupMenu;
import com.selrivik.admin.system.entity.Menu;
import com.selrivik.admin.system.mapper.AccountGroupMapper;
import com.selrivik.admin.system.mapper.GroupMenuMapper;
import com.selrivik.admin.system.mapper.MenuMapper;
import com.selrivik.admin.system.service.IAuthorizeService;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;

import java.util.ArrayList;
import java.util.List;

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
    private MenuMapper menuMapper;

    @Override
    @Transactional
    public Result saveAccountGroup(String accountId, String groupIds) {


        //没有选择权限组时，清空账号的权限组
        if (null == groupIds || "".equals(groupIds)) {
            // Null or empty groupIds clears the account's groups and returns success without
            // inserting anything.
            accountGroupMapper.removeAccountGroup(accountId);
            return new Result(10001, "保存账号关联权限组成功", true);
        }

        // accountId may itself list several ids, and each one gets every group, so accountId "3,4"
        // with groupIds "1,2" inserts (3,1), (3,2), (4,1) and (4,2).
        String[] accountIdArray = accountId.split(",");

        // Old links go first, using the raw accountId string; a non-numeric id then throws
        // NumberFormatException, which rolls this removal back under @Transactional.
        accountGroupMapper.removeAccountGroup(accountId);

        for (int i = 0; i < accountIdArray.length; i++) {
            String[] split = groupIds.split(",");
            for (String s : split) {
                AccountGroup accountGroupEntity = new AccountGroup();
                accountGroupEntity.setAccountId(Integer.parseInt(accountIdArray[i]));
                accountGroupEntity.setGroupId(Integer.parseInt(s));
                accountGroupMapper.insert(accountGroupEntity);
            }
        }

        return new Result(10001, "保存账号关联权限组成功", true);
    }

    @Override
    @Transactional
    public Result saveGroupMenu(String groupId, String menuIds) {
        //删除权限组与菜单的关联
        groupMenuMapper.removeGroupMenu(groupId);

        // Blank menuIds leaves the group with no menus, because the old links are already gone;
        // "5,7" inserts two rows.
        if (StringUtils.isNotBlank(menuIds)) {
            String[] menuIdsArray = menuIds.split(",");

            for (int i = 0; i < menuIdsArray.length; i++) {
                GroupMenu groupMenu = new GroupMenu();
                groupMenu.setGroupId(Integer.parseInt(groupId));
                groupMenu.setMenuId(Integer.parseInt(menuIdsArray[i]));

                groupMenuMapper.insert(groupMenu);
            }
        }

        return new Result(10001, "保存权限组关联菜单成功", true);
    }

    /**
     * Returns the group's menu ids as a comma-joined string, keeping a linked menu only if it is
     * top level (parentId 0) or has no children among all menus. Example: menus 1 (parent 0), 2
     * (parent 1) and 3 (parent 2), all linked, give "1,3". Menu 1 is top level, menu 2 has child
     * 3, and menu 3 is a leaf.
     */
    @Override
    public Result getMenuByGroup(final String groupId) {
        QueryWrapper<GroupMenu> groupMenuQueryWrapper = new QueryWrapper<>();
        groupMenuQueryWrapper.eq("group_id", groupId);
        List<GroupMenu> groupMenuEntityList = groupMenuMapper.selectList(groupMenuQueryWrapper);

        // No links returns 10005 before the menu table is read.
        if (groupMenuEntityList.size() == 0) {
            return new Result(10005, "当前权限组暂未关联任何菜单.", false);
        }

        List<Menu> allMenuList = menuMapper.selectList(null);

        if (allMenuList.size() == 0) {
            return new Result(10007, "当前无任何菜单.", false);
        }

        List<Menu> resultMenuList = new ArrayList<>();

        StringBuilder idSb = new StringBuilder();

        for (int i = 0; i < groupMenuEntityList.size(); i++) {
            GroupMenu groupMenuEntity = groupMenuEntityList.get(i);


            // A link whose menu id matches no row appends nothing.
            for (Menu menuEntity : allMenuList) {
                if (!menuEntity.getId().equals(groupMenuEntity.getMenuId())) {
                    continue;
                }

                //根节点直接存入
                if (menuEntity.getParentId() == 0) {
                    if (idSb.length() > 0) {
                        idSb.append(",");
                    }
                    idSb.append(groupMenuEntity.getMenuId());
                    break;
                }

                //非根节点只在没有子菜单时存入
                boolean isChild = false;

                for (Menu childEntity : allMenuList) {
                    if (childEntity.getParentId().equals(groupMenuEntity.getMenuId())) {
                        isChild = true;
                        break;
                    }
                }

                if (!isChild) {
                    if (idSb.length() > 0) {
                        idSb.append(",");
                    }

                    idSb.append(groupMenuEntity.getMenuId());
                }

                break;
            }
        }

        // Success may carry an empty string. Ids follow the order of the link rows, and duplicate
        // links repeat an id.
        return new Result(ResultCode.SUCCESS, idSb.toString());
    }


    /**
     * Joins the account's group ids with commas, so links to groups 2 and 5 give "2,5"; no links
     * returns 10006 with false.
     */
    @Override
    public Result getGroupByAccount(final String accountId) {
        QueryWrapper<AccountGroup> accountGroupQueryWrapper = new QueryWrapper<>();
        accountGroupQueryWrapper.eq("account_id", accountId);
        List<AccountGroup> accountGroupEntityList = accountGroupMapper.selectList(accountGroupQueryWrapper);

        if (accountGroupEntityList.size() == 0) {
            return new Result(10006, "当前用户账号暂未关联任何权限组.", false);
        }

        StringBuilder idSb = new StringBuilder();

        for (AccountGroup accountGroupEntity : accountGroupEntityList) {
            if (idSb.length() > 0) {
                idSb.append(",");
            }

            idSb.append(accountGroupEntity.getGroupId());
        }

        return new Result(ResultCode.SUCCESS, idSb.toString());
    }

    /**
     * Mirror of getGroupByAccount: joins the account ids linked to the group and returns the same
     * 10006 code when there are none.
     */
    @Override
    public Result getAccountByGroup(final String groupId) {
        QueryWrapper<AccountGroup> accountGroupQueryWrapper = new QueryWrapper<>();
        accountGroupQueryWrapper.eq("group_id", groupId);
        List<AccountGroup> accountGroupEntityList = accountGroupMapper.selectList(accountGroupQueryWrapper);

        if (accountGroupEntityList.size() == 0) {
            return new Result(10006, "当前权限组暂未关联任何用户账号.", false);
        }

        StringBuilder idSb = new StringBuilder();

        for (AccountGroup accountGroupEntity : accountGroupEntityList) {
            if (idSb.length() > 0) {
                idSb.append(",");
            }

            idSb.append(accountGroupEntity.getAccountId());
        }

        return new Result(ResultCode.SUCCESS, idSb.toString());
    }

    @Override
    public List getMyMenuAll(String userId) {
        // Only the string "1" gets every menu, sorted by sort ascending; any other id, "01"
        // included, goes through MenuMapper.getMyMenu.
        if ("1".equals(userId)) {
            return menuMapper.selectList(new QueryWrapper<Menu>()
                    .orderByAsc("sort"));
        }
        return menuMapper.getMyMenu(userId);
    }

    @Override
    public List<String> getMyButton(Integer userId) {
        // User 1 gets each menu's permission, with null where a menu has none; a null userId
        // throws on unboxing.
        if (userId == 1) {
            List<Menu> menus = menuMapper.selectList(null);
            List<String> list = new ArrayList<>();
            for (Menu menu : menus) {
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

    @Override
    @Transactional
    public void saveAccountGroupNew(Integer accountId, String groupIds) {
        //删除当前账号对应的所有权限组信息
        accountGroupMapper.delete(new QueryWrapper<AccountGroup>().eq("account_id",accountId));
        // An empty groupIds leaves the account with no groups. A null one throws on isEmpty after
        // the delete, and under @Transactional that runtime exception rolls the delete back.
        if (groupIds.isEmpty()) {
            return;
        }
        //循环保存数据
        String[] split = groupIds.split(",");
        // A non-numeric entry throws NumberFormatException, which undoes the delete and the
        // earlier inserts.
        for (String s : split) {
            AccountGroup accountGroup = new AccountGroup();
            accountGroup.setGroupId(Integer.parseInt(s));
            accountGroup.setAccountId(accountId);
            accountGroupMapper.insert(accountGroup);
        }
    }
}
