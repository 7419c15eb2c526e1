/*
 * Group maintenance: update, add with the caller as owner, delete together with the group's menu
 * links, and a paged list of groups owned by a given set of accounts. Writes report failures as
 * Result codes instead of throwing. Only removeGroup is @Transactional, and it marks the
 * transaction rollback-only when it catches an exception.
 */
package com.selrivik.admin.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.system.entity.Group;
import com.selrivik.admin.system.entity.GroupMenu;
import com.selrivik.admin.system.mapper.GroupMapper;
import com.selrivik.admin.system.mapper.GroupMenuMapper;
import com.selrivik.admin.system.service.IGroupService;
import com.selrivik.common.utils.Result;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * <p>
 * 权限组 服务实现类
 * </p>
 */
@Service
public class GroupServiceImpl extends ServiceImpl<GroupMapper, Group> implements IGroupService {

    @Autowired
    private GroupMapper groupMapper;
    @Autowired
    private GroupMenuMapper groupMenuMapper;

    @Override
    public Result updateGroup(@RequestBody Group group) {
        try {
            groupMapper.updateById(group);
            return new Result(10000,"修改成功",true);
        } catch (Exception e) {
            return new Result(10001,"修改失败",false);
        }
    }

    @Override
    @Transactional
    public Result removeGroup(Integer groupId) {
        try {
            // An unknown groupId returns 10002 before anything is deleted.
            Group group = groupMapper.selectById(groupId);
            if (group == null){
                //未选择需要删除的数据
                return new Result(10002,"请选择数据",false);
            }
            //删除权限组基础信息表数据
            groupMapper.deleteById(groupId);
            //删除权限组与菜单关联
            QueryWrapper<GroupMenu> groupMenuQueryWrapper = new QueryWrapper<>();
            // Menu links are removed after the group row, and both deletes run inside the same
            // transaction.
            groupMenuQueryWrapper.eq("group_id",groupId);
            groupMenuMapper.delete(groupMenuQueryWrapper);
            return new Result(10000,"删除成功",true);
        } catch (Exception e) {
            // The exception is swallowed, so this mark is what rolls back a group deletion whose
            // link cleanup failed.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return new Result(10001, "删除失败", false);
        }
    }

    @Override
    public IPage<Group> listGroup(Map map, List<Integer> allChildId) {
        // pageNum and pageSize must arrive as Integer values, since a String throws
        // ClassCastException. Example: 2 and 10 give the 11th to 20th groups by descending id
        // among those whose account_id is in allChildId.
        Integer pageNum = (Integer) map.get("pageNum");
        Integer pageSize = (Integer) map.get("pageSize");
        return page(new Page<>(pageNum,pageSize),new QueryWrapper<Group>().
                in("account_id", allChildId).orderByDesc("id"));
    }

    @Override
    public Result addGroup(Group group, Integer userId) {
        try {
            // The owner is always set from userId, overwriting any accountId in the incoming
            // group.
            group.setAccountId(userId);
            groupMapper.insert(group);
            return new Result(10000,"添加成功",true);
        } catch (Exception e) {
            return new Result(10001, "添加失败", false);
        }
    }
}
