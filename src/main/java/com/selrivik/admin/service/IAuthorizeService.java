package com.selrivik.admin.service;

import com.selrivik.common.utils.Result;

import java.util.List;
import java.util.Map;

/**
 * 权限相关接口
 *
 */
public interface IAuthorizeService {

    /**
     * 给用户选择组
     *
     * @param accountId 用户id
     * @param groupIds  组id "[1,2,3,5,8]"
     * @return
     */
    Result saveAccountGroup(String accountId, String groupIds);


    /**
     * Replaces the group's menus with the comma-separated menuIds; the menu ids listed in the
     * comma-separated isAll get is_all = 1. All three arrive as Strings.
     */
    Result saveGroupMenu(String groupId, String menuIds, String isAll);

    /**
     * 根据组id获取对应菜单
     * @param params
     * @return
     */
    Result getMenuByGroup(Map params);

    /**
     * 根据用户id获取组id
     *
     * @param accountId
     * @return
     */
    Result getGroupByAccount(String accountId);

    /**
     * 根据组id获取所有对应账号
     * @param groupId
     * @return
     */
    Result getAccountByGroup(String groupId);

    /**
     * 根据用户获取其对应组左侧菜单栏
     *
     * @param accountId
     * @return
     */
    List getMyMenuAll(String accountId,String farmId);


    /**
     * 根据用户id和养殖场id获取其在哪个页面的哪几个按钮可点击
     *
     * @param userId
     * @param farmId
     * @return
     */
    List getMyButton(Integer userId, Integer farmId);

    /**
     * 查询我所有下级可以操作的左侧菜单(不包含最底下操作的多级树形)
     *
     * @param accountId
     * @return
     */
    List getMyMenuMultilevel(String accountId);


    /**
     * 获取指定代理组在指定养殖场的树形菜单
     *
     * @param params groupId/farmId --代理组id和养殖场id
     * @return
     */
    Result getMenuByGroupAndFarm(Map<String, String> params);
}
