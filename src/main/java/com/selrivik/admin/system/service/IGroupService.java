/*
 * Group service on MyBatis-Plus IService: update, delete by id, add with an owning user id, and a
 * paged list restricted to a list of account ids.
 */
package com.selrivik.admin.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.system.entity.Group;
import com.selrivik.common.utils.Result;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 用户分组管理表 服务类
 * </p>
 *
 */
public interface IGroupService extends IService<Group> {

    Result updateGroup(Group group);

    Result removeGroup(Integer id);

    IPage<Group> listGroup(Map params, List<Integer> allChildId);

    Result addGroup(Group group,Integer userId);

}
