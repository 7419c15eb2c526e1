package com.selrivik.admin.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.common.utils.Result;
import com.selrivik.admin.entity.Group;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 服务类
 * </p>
 */
public interface IGroupService extends IService<Group> {

    Result updateGroup(Group entity);

    Result removeGroup(Integer groupId);

    IPage<Group> listGroup(Map map, List<Integer> entityList);

    Result addGroup(Group entity, Integer userId);
}
