/*
 * Handles permission groups: update, delete, paged listing and creation. Deletion removes the
 * group row and then every group-menu link that names it, inside one transaction. Listing keeps
 * only groups whose account_id is in a supplied list of owner ids. Creation stamps the creating
 * user as owner, so a new group shows up in any list that includes that user's id. Outcomes come
 * back as Result codes, 10000 on success and 10001 on failure.
 */
package com.selrivik.admin.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.system.entity.ScreenSysGroup;
import com.selrivik.admin.system.entity.ScreenSysGroupMenu;
import com.selrivik.admin.system.mapper.ScreenGroupMapper;
import com.selrivik.admin.system.mapper.ScreenGroupMenuMapper;
import com.selrivik.admin.system.service.IScreenSysGroupService;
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
 * 权限组信息  新增用户账号时可选择所属权限组
 * </p>
 *
 */
@Service
public class ScreenSysGroupServiceImpl extends ServiceImpl<ScreenGroupMapper, ScreenSysGroup> implements IScreenSysGroupService {

    @Autowired
    private ScreenGroupMapper groupMapper;

    @Autowired
    private ScreenGroupMenuMapper groupMenuMapper;

    /**
     * 根据组id修改权限组信息
     * @Param group
     * @return
     **/
    @Override
    public Result updateGroup(@RequestBody ScreenSysGroup group) {
        try{
            // An exception from the update is caught and reported as 10001 instead of propagating.
            groupMapper.updateById(group);
            return new Result(10000,"修改成功",true);
        }catch (Exception e){
            return new Result(10001,"修改失败",false);
        }
    }
    /**
     * 根据组id删除权限组及其关联菜单
     * @Param groupId
     * @return
     **/
    @Transactional
    @Override
    public Result removeGroup(Integer groupId) {
        // An exception marks the transaction rollback-only, so the group row and its menu links
        // are kept together.
        try{
            ScreenSysGroup group = groupMapper.selectById(groupId);
            // A missing group returns 10002 without touching any links, since the lookup runs
            // before both deletes.
            if (group == null) return new Result(10002,"请选择数据",false);
            groupMapper.deleteById(groupId);
            //删除当前权限组下的所有关联信息
            QueryWrapper<ScreenSysGroupMenu> groupMenuQueryWrapper=new QueryWrapper<>();
            groupMenuQueryWrapper.eq("group_id",groupId);
            groupMenuMapper.delete(groupMenuQueryWrapper);
            return new Result(10000,"删除成功",true);
        }catch (Exception e){
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return new Result(10001,"删除失败",false);
        }
    }
    /**
     * 分页查询权限组信息
     * @return
     */
    @Override
    public IPage<ScreenSysGroup> listGroup(Map map,List<Integer> allChildId) {
        // pageNum and pageSize must be Integer values in the map. Pages are ordered by id
        // descending, so the highest ids come first.
        Integer pageNum = (Integer) map.get("pageNum");
        Integer pageSize = (Integer) map.get("pageSize");
        return page(new Page<>(pageNum, pageSize), new QueryWrapper<ScreenSysGroup>().in("account_id",allChildId).orderByDesc("id"));
    }

    @Override
    public Result addGroup(ScreenSysGroup group,Integer userId) {
        try {
            // Any account id already set on the group is overwritten with the caller's userId
            // before the insert.
            group.setAccountId(userId);
            groupMapper.insert(group);
            return new Result(10000, "添加成功", true);
        }catch (Exception e){
            return new Result(10001,"添加失败",false);
        }
    }
}
