/*
 * Declares the screen group service, which adds group update, removal, paged listing and creation
 * to MyBatis-Plus CRUD on ScreenSysGroup.
 */
package com.selrivik.admin.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.system.entity.ScreenSysGroup;
import com.selrivik.common.utils.Result;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * app系统用户组表 服务类
 * </p>
 *
 */
public interface IScreenSysGroupService extends IService<ScreenSysGroup> {

    Result updateGroup(ScreenSysGroup group);

    Result removeGroup(Integer id);

    /**
     * Returns a MyBatis-Plus IPage rather than a Result, taking raw Map parameters plus a list of
     * child ids.
     */
    IPage<ScreenSysGroup> listGroup(Map params, List<Integer> allChildId);

    Result addGroup(ScreenSysGroup group,Integer userId);

}
