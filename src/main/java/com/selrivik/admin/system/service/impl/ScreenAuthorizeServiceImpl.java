/*
 * Maintains the screen permission links: which accounts belong to which permission groups, and
 * which menus each group may open. The save methods first clear existing links and then insert new
 * ones parsed from comma-separated id strings. They run under Spring transactions, so a runtime
 * exception from a parse or insert also undoes the clearing. The read methods return linked ids as
 * one comma-separated string inside a Result, or plain menu and permission lists for a user, where
 * user id 1 gets every menu.
 */
package com.selrivik.admin.system.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.selrivik.admin.system.entity.ScreenSysAccountGroup;
import com.selrivik.admin.system.entity.ScreenSysGroupMenu;
import com.selrivik.admin.system.entity.ScreenSysMenu;
import com.selrivik.admin.system.mapper.ScreenAccountGroupMapper;
import com.selrivik.admin.system.mapper.ScreenGroupMenuMapper;
import com.selrivik.admin.system.mapper.ScreenMenuMapper;
import com.selrivik.admin.system.service.IScreenAuthorizeService;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ScreenAuthorizeServiceImpl implements IScreenAuthorizeService {

    @Autowired
    private ScreenAccountGroupMapper accountGroupMapper;

    @Autowired
    private ScreenGroupMenuMapper groupMenuMapper;

    @Autowired
    private ScreenMenuMapper menuMapper;

    /**
     * 保存当前账号被赋予的权限信息
     *
     * @param accountId
     * @param groupIds
     * @return
     */
    @Transactional
    @Override
    public Result saveAccountGroup(String accountId, String groupIds) {
        // With at least one account id, links are rebuilt for the listed groups. With a null or
        // empty accountId only the clearing step runs, which leaves those groups with no accounts.
        if (accountId != null && !"".equals(accountId)) {
            String[] accountIdArray = accountId.split(",");
            //先判断当前权限组是否在用户组关联中已经存在，如果已经存在，则删除之前所有关联记录，把现有的重新添加进去
            QueryWrapper wrapper=new QueryWrapper();
            // groupIds must be non-null, or split throws. The count only decides whether the
            // mapper's removeAccountGroup runs, and that call gets the raw comma-separated string.
            wrapper.in("group_id", groupIds.split(","));
            Integer linkCount = accountGroupMapper.selectCount(wrapper);
            if(linkCount > 0){//当前权限组已经存在，需要删除之前所有的关联记录，现有的重新添加进去
                accountGroupMapper.removeAccountGroup(groupIds);
            }
            // Every account id is paired with every group id. accountId 3,4 and groupIds 1,2
            // insert four rows: 3-1, 3-2, 4-1 and 4-2.
            for (int i = 0; i < accountIdArray.length; i++) {
                //拆分用户组id
                String[] split = groupIds.split(",");
                for (String s : split) {
                    //将当前用户ID与之后新增的用户组ID，重新关联
                    ScreenSysAccountGroup accountGroupEntity = new ScreenSysAccountGroup();
                    // Integer.parseInt throws NumberFormatException on a non-numeric or padded
                    // entry such as " 4", and that rolls back the transaction, including the
                    // earlier removal.
                    accountGroupEntity.setAccountId(Integer.parseInt(accountIdArray[i]));
                    accountGroupEntity.setGroupId(Integer.parseInt(s));
                    accountGroupMapper.insert(accountGroupEntity);
                }
            }
            // Both branches return code 10001 with the success flag true.
            return new Result(10001, "保存账号关联权限组成功", true);
        } else {
            String[] accountIdArray = StrUtil.emptyIfNull(accountId).split(",");
            //先判断当前权限组是否在用户组关联中已经存在，如果已经存在，则删除之前所有关联记录
            QueryWrapper wrapper=new QueryWrapper();
            wrapper.in("group_id", groupIds.split(","));
            Integer linkCount = accountGroupMapper.selectCount(wrapper);
            if(linkCount > 0){//已经存在，需要删除之前所有的关联记录
                accountGroupMapper.removeAccountGroup(groupIds);
            }
            return new Result(10001, "保存账号关联权限组成功", true);
        }
    }

    /**
     * @Description 新增权限组关联菜单
     * @params groupId 权限组
     * @Param menuIds 菜单权限
     * @return
     **/
    @Transactional
    @Override
    public Result saveGroupMenu(String groupId, String menuIds) {
        //先判断当前权限组是否已关联菜单，如果已经存在，则删除之前所有关联记录，把现有的重新添加进去
        QueryWrapper wrapper=new QueryWrapper();
        wrapper.eq("group_id", groupId);
        Integer linkCount = groupMenuMapper.selectCount(wrapper);
        // The count guard only skips the delete when nothing is linked, so all previous menu links
        // of the group are replaced.
        if(linkCount > 0){
            //表示当前权限组已经存在关联信息，删除当前权限组关联的所有菜单信息
            groupMenuMapper.removeGroupMenu(groupId);
        }
        // A blank menuIds leaves the group with no menus at all after the removal above.
        if (StringUtils.isNotBlank(menuIds)) {
            String[] menuIdsArray = menuIds.split(",");
            for (int i = 0; i < menuIdsArray.length; i++) {
                //将当前权限组与每个菜单重新关联
                ScreenSysGroupMenu groupMenu = new ScreenSysGroupMenu();
                groupMenu.setGroupId(Integer.parseInt(groupId));
                groupMenu.setMenuId(Integer.parseInt(menuIdsArray[i]));
                groupMenuMapper.insert(groupMenu);
            }
        }
        return new Result(10001, "保存权限组关联菜单成功", true);
    }
    /**
     * @Description 获取当前权限组关联菜单信息
     * @params groupId 权限组
     * @return
     **/
    @Override
    public Result getMenuByGroup(String groupId) {
        //查询当前权限组关联的所有菜单信息，没有关联则返回提示
        QueryWrapper<ScreenSysGroupMenu> groupMenuQueryWrapper=new QueryWrapper<>();
        groupMenuQueryWrapper.eq("group_id",groupId);
        List<ScreenSysGroupMenu> groupMenuEntityList=groupMenuMapper.selectList(groupMenuQueryWrapper);
        // Code 10005 means the group has no links and code 10007 means the menu table is empty.
        // Both return before any ids are built.
        if(groupMenuEntityList.size()==0){
            return new Result(10005,"当前权限组暂未关联任何菜单.",false);
        }
        List<ScreenSysMenu> allMenuList=menuMapper.selectList(null);
        if(allMenuList.size()==0){
            return new Result(10007,"当前无任何菜单.",false);
        }
        //返回的菜单ID只包含顶级菜单和没有子级的菜单
        List idArrayList = new ArrayList();
        StringBuilder idSb = new StringBuilder();
        // Only linked menus that are top level (parent id 0) or have no children are reported.
        // With menu 5 at the top, 7 under 5 and 9 under 7, links to 5, 7 and 9 yield 5,9. A link
        // to a menu id missing from the table adds nothing.
        for(int i=0;i<groupMenuEntityList.size();i++){
            ScreenSysGroupMenu groupMenuEntity=groupMenuEntityList.get(i);
            for(ScreenSysMenu menuEntity:allMenuList){
                if(menuEntity.getId().equals(groupMenuEntity.getMenuId())){
                    if(menuEntity.getParentId() == 0){//说明当前父节点，直接放入
                        if(idSb.length() > 0){
                            idSb.append(",");
                        }
                        idSb.append(groupMenuEntity.getMenuId());
                    }else{//说明当前是子节点，判断其下是否还有子节点
                        boolean isChild=false;
                        for(ScreenSysMenu childEntity:allMenuList){
                            // A linked menu counts as a parent if any menu in the table names it
                            // as parent, whether or not that child is linked to the group.
                            if(childEntity.getParentId().equals(groupMenuEntity.getMenuId())){
                                isChild=true;
                                break;
                            }
                        }
                        if(!isChild){//说明不存在，那么当前的子节点选择，才可以计入集合
                            if(idSb.length() > 0){
                                idSb.append(",");
                            }
                            idSb.append(groupMenuEntity.getMenuId());
                        }
                    }
                    // This stops the scan at the first menu with the linked id, so the ids keep
                    // the order of the link rows.
                    break;
                }
            }
        }
        return new Result(ResultCode.SUCCESS,idSb.toString());
    }
    /**
     * @Description 获取当前用户账号关联权限组信息
     * @params accountId 用户账号
     * @return
     **/
    @Override
    public Result getGroupByAccount(String accountId){
        //查询当前账号关联的所有权限组信息，没有关联则返回提示
        QueryWrapper<ScreenSysAccountGroup> accountGroupQueryWrapper=new QueryWrapper<>();
        // Group ids come back joined by commas in row order, for example 2,5. An account with no
        // links gets code 10006 and false.
        accountGroupQueryWrapper.eq("account_id",accountId);
        List<ScreenSysAccountGroup> accountGroupEntityList=accountGroupMapper.selectList(accountGroupQueryWrapper);
        if(accountGroupEntityList.size()==0){
            return new Result(10006,"当前用户账号暂未关联任何权限组.",false);
        }
        StringBuilder idSb = new StringBuilder();
        for(ScreenSysAccountGroup accountGroupEntity:accountGroupEntityList){
            if(idSb.length() > 0){
                idSb.append(",");
            }
            idSb.append(accountGroupEntity.getGroupId());
        }
        return new Result(ResultCode.SUCCESS,idSb.toString());
    }
    /**
     * @Description 获取当前用户组关联账号信息
     * @params groupId 权限组
     * @return
     **/
    @Override
    public Result getAccountByGroup(String groupId){
        //查询当前权限组关联的所有用户账号信息，没有关联则返回提示
        QueryWrapper<ScreenSysAccountGroup> accountGroupQueryWrapper=new QueryWrapper<>();
        // Uses the same code 10006 as getGroupByAccount when the group has no accounts; otherwise
        // it returns the account ids joined by commas.
        accountGroupQueryWrapper.eq("group_id",groupId);
        List<ScreenSysAccountGroup> accountGroupEntityList=accountGroupMapper.selectList(accountGroupQueryWrapper);
        if(accountGroupEntityList.size()==0){
            return new Result(10006,"当前权限组暂未关联任何用户账号.",false);
        }
        StringBuilder idSb = new StringBuilder();
        for(ScreenSysAccountGroup accountGroupEntity:accountGroupEntityList){
            if(idSb.length() > 0){
                idSb.append(",");
            }
            idSb.append(accountGroupEntity.getAccountId());
        }
        return new Result(ResultCode.SUCCESS,idSb.toString());
    }
    @Override
    public List getMyMenuAll(String userId) {
        List<ScreenSysMenu> allMenuList = null;
        // The user id "1" receives every menu ordered by sort. All other ids go through the
        // mapper's own query.
        if("1".equals(userId)){
            //超级管理员,拥有所有权限
            allMenuList = menuMapper.selectList(new QueryWrapper<ScreenSysMenu>().orderByAsc("sort"));
        }else{
            allMenuList = menuMapper.getMyMenuApp(userId);
        }
        // Both paths return a flat list; no tree is built here.
        return allMenuList;
    }
    /**
     * @Description 返回用户权限
     * @Param [userId]
     * @return
     **/
    @Override
    public List<String> getMyButton(Integer userId) {
        // userId is unboxed for this check, so a null id throws. For id 1 the list has one entry
        // per menu row in table order, with each permission taken as it is, so duplicates and
        // nulls pass through.
        if(userId == 1){//拥有所有权限
            List<ScreenSysMenu> menus = menuMapper.selectList(null);
            //返回用户权限
            List<String> list = new ArrayList<>();
            for (ScreenSysMenu menu : menus) {
                list.add(menu.getPermission());
            }
            return list;
        }
        //返回用户权限
        return menuMapper.getMyButton(userId);
    }

    @Override
    public List getMyMenuMultilevel(String userId) {
        // Always returns null.
        return null;
    }


    @Transactional
    @Override
    public void saveAccountGroupNew(Integer accountId, String groupIds) {
        //删除该账号原有的权限组关联，重新进行关联
        accountGroupMapper.delete(new QueryWrapper<ScreenSysAccountGroup>().eq("account_id",accountId));
        // An empty string ends the method after the delete, leaving the account with no groups. A
        // null groupIds throws, and the transaction undoes the delete.
        if (groupIds.isEmpty()) {
            return;
        }
        String[] split = groupIds.split(",");
        // Each entry becomes one link, so groupIds 2,5 gives the account two rows.
        for (int i = 0; i < split.length; i++) {
            ScreenSysAccountGroup accountGroup=new ScreenSysAccountGroup();
            accountGroup.setGroupId(Integer.parseInt(split[i]));
            accountGroup.setAccountId(accountId);
            accountGroupMapper.insert(accountGroup);
        }
    }
}
