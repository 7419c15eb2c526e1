package com.selrivik.admin.service;

import com.selrivik.admin.common.utils.Result;

import java.util.List;

/**
 * @Description 角色、 菜单、权限 管理
 **/

public interface IAuthorizeService {
    //保存关联账号到权限组
    Result saveAccountGroup(String groupIds, String groupId);

    //保存关联权限到权限组
    Result saveGroupMenu(String groupId, String menuIds);

    //根据权限组查询关联的菜单
    Result getMenuByGroup(String groupId);

    //根据用户账号查询关联的权限组
    Result getGroupByAccount(String accountId);

    //根据权限组查询关联的账号
    Result getAccountByGroup(String groupId);

    //查询所有的菜单
    List getMyMenuAll(String accountName);

    //账号的权限
    List getMyButton(Integer id);

    //查询  多级 菜单
    List getMyMenuMultilevel(String type);
}
