package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.selrivik.admin.common.utils.Result;
import com.selrivik.admin.common.utils.ResultCode;
import com.selrivik.admin.entity.AccountGroup;
import com.selrivik.admin.entity.GroupMenu;
import com.selrivik.admin.entity.Menu;
import com.selrivik.admin.mapper.AccountGroupMapper;
import com.selrivik.admin.mapper.GroupMenuMapper;
import com.selrivik.admin.mapper.MenuMapper;
import com.selrivik.admin.service.IAuthorizeService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @ClassName AuthorizeServiceImpl
 * @Description 角色、 菜单、权限 管理
 **/
@Service
public class AuthorizeServiceImpl implements IAuthorizeService {

    @Autowired
    AccountGroupMapper accountGroupMapper;

    @Autowired
    GroupMenuMapper groupMenuMapper;

    @Autowired
    private MenuMapper menuMapper;

    @Transactional
    @Override
    public Result saveAccountGroup(String accountId, String groupIds) {

        if (accountId==null||"".equals(accountId)) {
            accountGroupMapper.removeAccountGroup(groupIds);
            return new Result(10001, "保存账号关联权限组成功",true);
        }
        String[] groupIdArray = accountId.split(",");
        //先删除对应关系
        accountGroupMapper.removeAccountGroup(groupIds);

        for(int i=0;i<groupIdArray.length;i++){
            AccountGroup accountGroupEntity = new AccountGroup();
            accountGroupEntity.setAccountId(Integer.parseInt(groupIdArray[i]));
            accountGroupEntity.setGroupId(Integer.parseInt(groupIds));
            accountGroupMapper.insert(accountGroupEntity);
        }

        return new Result(10001, "保存账号关联权限组成功",true);
    }

    @Transactional
    @Override
    public Result saveGroupMenu(String groupId, String menuIds) {
        //先删除对应关系
        groupMenuMapper.removeGroupMenu(groupId);
        //创建对应关系  判断是否为空
        if(StringUtils.isNotEmpty(menuIds)){
            //是否多个菜单选择
            String[] menuIdsArray = menuIds.split(",");
            for(int i=0;i<menuIdsArray.length;i++){
                GroupMenu groupMenu = new GroupMenu();
                groupMenu.setGroupId(Integer.parseInt(groupId));
                groupMenu.setMenuId(Integer.parseInt(menuIdsArray[i]));
                groupMenuMapper.insert(groupMenu);
            }
        }

        return new Result(10001, "保存权限组关联菜单成功",true);
    }

    //查询所有的子级目录进行使用
    @Override
    public Result getMenuByGroup(String groupId) {

        QueryWrapper<GroupMenu> groupMenuQueryWrapper = new QueryWrapper<>();
        groupMenuQueryWrapper.eq("group_id", groupId);
        List<GroupMenu> groupMenuEntityList = groupMenuMapper.selectList(groupMenuQueryWrapper);

        if(groupMenuEntityList.size()==0){
            return new Result(10005, "当前权限组暂未关联任何菜单.",false);
        }

        //查询所有菜单
        List<Menu> allMenuList = menuMapper.selectList(null);
        if(allMenuList.size()==0){
            return new Result(10007, "当前无任何菜单.",false);
        }

        List<Menu> myMenuList = new ArrayList<>();
        StringBuilder idSb = new StringBuilder();
        for(int i=0;i<groupMenuEntityList.size();i++){
            GroupMenu groupMenuEntity = groupMenuEntityList.get(i);
            for(Menu menuEntity : allMenuList){
                if(menuEntity.getId().equals(groupMenuEntity.getMenuId())){
                    //父级，直接加入
                    if(menuEntity.getParentId()==0){
                        if(idSb.length()>0){
                            idSb.append(",");
                        }
                        idSb.append(groupMenuEntity.getMenuId());
                        break;
                    }
                    //子级，判断它有无子级，有子级不添加
                    boolean isChild = false;
                    for(Menu menuEntity2 : allMenuList){
                        if(menuEntity2.getParentId().equals(groupMenuEntity.getMenuId())){
                            isChild = true;
                            break;
                        }
                    }
                    if(!isChild){
                        if(idSb.length()>0){
                            idSb.append(",");
                        }
                        idSb.append(groupMenuEntity.getMenuId());
                    }
                    break;
                }
            }
        }

        return new Result(ResultCode.SUCCESS, idSb.toString());
    }

    //根据用户账号查询关联的权限组
    @Override
    public Result getGroupByAccount(String accountId) {
        QueryWrapper<AccountGroup> accountGroupQueryWrapper = new QueryWrapper<>();
        accountGroupQueryWrapper.eq("account_id",accountId);
        List<AccountGroup> accountGroupEntityList = accountGroupMapper.selectList(accountGroupQueryWrapper);
        if(accountGroupEntityList.size()==0){
            return new Result(10006, "当前用户账号暂未关联任何权限组.",false);
        }

        StringBuilder idSb = new StringBuilder();
        for(AccountGroup accountGroupEntity : accountGroupEntityList){
            if(idSb.length()>0){
                idSb.append(",");
            }
            idSb.append(accountGroupEntity.getGroupId());
        }
        return new Result(ResultCode.SUCCESS, idSb.toString());
    }

    //根据权限组查询关联的账号
    @Override
    public Result getAccountByGroup(String groupId) {
        QueryWrapper<AccountGroup> accountGroupQueryWrapper = new QueryWrapper<>();
        accountGroupQueryWrapper.eq("group_id",groupId);
        List<AccountGroup> accountGroupEntityList = accountGroupMapper.selectList(accountGroupQueryWrapper);
        if(accountGroupEntityList.size()==0){
            return new Result(10006, "当前权限组暂未关联任何用户账号.",false);
        }

        StringBuilder idSb = new StringBuilder();
        for(AccountGroup accountGroupEntity : accountGroupEntityList){
            if(idSb.length()>0){
                idSb.append(",");
            }
            idSb.append(accountGroupEntity.getAccountId());
        }
        return new Result(ResultCode.SUCCESS, idSb.toString());
    }

    @Override
    public List getMyMenuAll(String accountName) {
        if("1".equals(accountName)) {
            QueryWrapper<Menu> wrapper = new QueryWrapper<>();
            wrapper.orderByAsc("sort");
            List<Menu> menus = menuMapper.selectList(wrapper);
            return menus;
        }
        List<Menu> myMenu = menuMapper.getMyMenu(accountName);
        return myMenu;
    }

    @Override
    public List<String> getMyButton(Integer id) {
        if(id==1){
            List<Menu> menus = menuMapper.selectList(null);
            List<String> list = new ArrayList<>();
            for (Menu menu : menus) {
                list.add(menu.getPermission());
            }
            return list;
        }
        return menuMapper.getMyButton(id);
    }

    @Override
    public List getMyMenuMultilevel(String type) {
        return null;
    }


}
