/*
 * Manages permission-group records: update, creation stamped with the creating account, deletion
 * together with the group's menu links, and a paged list limited to groups owned by given
 * accounts. The write methods catch every exception and report it as a failure Result instead of
 * throwing, so callers must check the Result's flag.
 */
package com.selrivik.admin.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.system.entity.AppSysGroup;
import com.selrivik.admin.system.entity.AppSysGroupMenu;
import com.selrivik.admin.system.mapper.AppGroupMapper;
import com.selrivik.admin.system.mapper.AppGroupMenuMapper;
import com.selrivik.admin.system.service.IAppSysGroupService;
import com.selrivik.common.utils.Result;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.bind.annotation.RequestBody;

@Service
public class AppSysGroupServiceImpl extends ServiceImpl<AppGroupMapper, AppSysGroup> implements IAppSysGroupService {
    @Autowired
    private AppGroupMapper groupMapper;
    @Autowired
    private AppGroupMenuMapper groupMenuMapper;

    @Override
    public Result updateGroup(@RequestBody AppSysGroup group) {
        try {
            groupMapper.updateById(group);
            return new Result(10000, "修改成功", true);
        }catch (Exception e){
            return new Result(10001, "修改失败", false);
        }
    }

    @Override
    @Transactional
    public Result removeGroup(Integer groupId) {
        try {
            AppSysGroup group = groupMapper.selectById(groupId);
            // An unknown id returns a failure Result before anything is deleted.
            if (group==null){
                return new Result(10002, "请选择数据", false);
            }
            groupMapper.deleteById(groupId);
            QueryWrapper<AppSysGroupMenu> groupMenuQueryWrapper = new QueryWrapper<>();
            groupMenuQueryWrapper.eq("group_id", groupId);
            groupMenuMapper.delete(groupMenuQueryWrapper);
            return new Result(10000, "删除成功", true);
        }catch (Exception e){
            // The catch swallows the exception, so the transaction would otherwise commit; marking
            // it rollback-only undoes a group delete whose link delete failed.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return new Result(10001, "删除失败", false);
        }
    }

    @Override
    public IPage<AppSysGroup> listGroup(Map map, List<Integer> allChildId) {
        Integer pageNum = (Integer) map.get("pageNum");
        Integer pageSize = (Integer) map.get("pageSize");
        return page(new Page<AppSysGroup>(pageNum,pageSize), new QueryWrapper<AppSysGroup>().in("account_id", allChildId).orderByDesc("id"));
    }

    @Override
    public Result addGroup(AppSysGroup group,Integer userId) {
        try {
            // The owner always comes from userId, overriding any accountId already on the incoming
            // group.
            group.setAccountId(userId);
            groupMapper.insert(group);
            return new Result(10000, "添加成功", true);
        }catch (Exception e){
            return new Result(10001, "添加失败", false);
        }
    }
}
