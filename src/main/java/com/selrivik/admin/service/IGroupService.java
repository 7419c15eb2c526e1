package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.system.entity.Group;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 代理组表 服务类
 * </p>
 *
 */
public interface IGroupService extends IService<Group> {

    Result updateGroup(Group group);

    Result removeGroup(Integer groupId);

    /**
     * Takes a raw filter map plus a separate list of account ids; lists the groups of those accounts.
     */
    Result listGroup(Map params, List<Integer> accountIds);

    /**
     * The creating account's id is passed separately from the Group entity.
     */
    Result addGroup(Group group, Integer userId);

    Result getGroupByUserId(Integer userId);

}
