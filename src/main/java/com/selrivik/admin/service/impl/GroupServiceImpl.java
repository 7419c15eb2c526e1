/*
 * Permission groups are edited, deleted, paged by owner and created for a user, and a user's group
 * ids are read from the account-group links. removeGroup deletes a group and its menu links in one
 * transaction, while the other writes catch exceptions and report them as code 10001.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.system.entity.AccountGroup;
import com.selrivik.admin.system.entity.Group;
import com.selrivik.admin.system.entity.GroupMenu;
import com.selrivik.admin.mapper.AccountGroupMapper;
import com.selrivik.admin.mapper.GroupMapper;
import com.selrivik.admin.mapper.GroupMenuMapper;
import com.selrivik.admin.service.IGroupService;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.bind.annotation.RequestBody;

@Service
public class GroupServiceImpl extends ServiceImpl<GroupMapper, Group> implements IGroupService {

    @Autowired
    private GroupMapper groupMapper;
    @Autowired
    private GroupMenuMapper groupMenuMapper;
    @Autowired
    private AccountGroupMapper accountGroupMapper;


    @Override
    public Result updateGroup(@RequestBody Group group) {
        try {
            groupMapper.updateById(group);
            return new Result(10000, "修改成功", true);
        } catch (Exception e) {
            return new Result(10001, "修改失败", false);
        }
    }

    @Override
    @Transactional
    public Result removeGroup(Integer groupId) {
        try {
            Group group = groupMapper.selectById(groupId);
            // A missing group returns 10002 before anything is deleted.
            if (group == null) {
                return new Result(10002, "请选择数据", false);
            } else {
                groupMapper.deleteById(groupId);

                // Only the group's menu links are removed alongside the group row.
                QueryWrapper<GroupMenu> groupMenuQueryWrapper = new QueryWrapper<>();
                groupMenuQueryWrapper.eq("group_id", groupId);
                groupMenuMapper.delete(groupMenuQueryWrapper);

                return new Result(10000, "删除成功", true);
            }
        } catch (Exception e) {
            // Marking the transaction rollback-only undoes the group delete when the link delete
            // fails, since the caught exception would not trigger a rollback itself.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return new Result(10001, "删除失败", false);
        }
    }

    @Override
    public Result listGroup(Map map, List<Integer> allChildId) {
        // Both values are cast straight from the map, so they must be Integer when present.
        Integer pageNum = (Integer) map.get("pageNum");
        Integer pageSize = (Integer) map.get("pageSize");

        QueryWrapper<Group> wrapper1 = new QueryWrapper<>();
        // Only groups owned by one of the given account ids are listed, newest id first.
        wrapper1.in("account_id", allChildId);
        wrapper1.orderByDesc("id");
        Page<Group> page = page(new Page<>(pageNum, pageSize), wrapper1);

        return new Result(ResultCode.SUCCESS, page);
    }

    @Override
    public Result addGroup(Group group, Integer userId) {
        try {
            // The owner is always set to the calling user, replacing any account id sent with the
            // group.
            group.setAccountId(userId);
            groupMapper.insert(group);
            return new Result(10000, "添加成功", true);
        } catch (Exception e) {
            return new Result(10001, "添加失败", false);
        }
    }

    @Override
    public Result getGroupByUserId(Integer userId) {

        List<AccountGroup> accountGroups = accountGroupMapper.selectList(new QueryWrapper<AccountGroup>().eq("account_id", userId));
        // A user with no links gets an empty list, still with the success code.
        List<Integer> groupIds = accountGroups.stream().map(AccountGroup::getGroupId).collect(Collectors.toList());
        return new Result(ResultCode.SUCCESS, groupIds);
    }
}
