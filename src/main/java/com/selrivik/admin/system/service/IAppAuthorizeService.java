/*
 * Declares app authorization operations over accounts, groups and menus, with ids mostly passed as
 * strings.
 */
package com.selrivik.admin.system.service;

import com.selrivik.common.utils.Result;

import java.util.List;

/**
 * Does not extend IService, so it brings no generic CRUD methods.
 */
public interface IAppAuthorizeService {

    Result saveAccountGroup(String accountId, String groupIds);

    Result saveGroupMenu(String groupId, String menuIds);

    Result getMenuByGroup(String id);

    Result getGroupByAccount(String id);

    Result getAccountByGroup(String id);

    List getMyMenuAll(String id);

    List getMyButton(Integer id);

    List getMyMenuMultilevel(String id);

    /**
     * Takes an Integer account id and returns nothing, unlike saveAccountGroup.
     */
    void saveAccountGroupNew(Integer accountId, String groupIds);
}
