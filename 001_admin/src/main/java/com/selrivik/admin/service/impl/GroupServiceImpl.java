package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.common.utils.Result;
import com.selrivik.admin.entity.Group;
import com.selrivik.admin.entity.GroupMenu;
import com.selrivik.admin.mapper.GroupMapper;
import com.selrivik.admin.mapper.GroupMenuMapper;
import com.selrivik.admin.service.IGroupService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * <p>
 *  服务实现类
 * </p>
 */
@Service
public class GroupServiceImpl extends ServiceImpl<GroupMapper, Group> implements IGroupService {

    @Autowired
    private GroupMapper groupMapper;

    @Autowired
    private GroupMenuMapper groupMenuMapper;

    @Override
    public Result updateGroup(@RequestBody  Group entity) {
        try {
            groupMapper.updateById(entity);
        } catch (Exception e) {
            return new Result(10001, "修改失败", false);
        }
        return new Result(10000, "修改成功",true);
    }

    @Transactional
    @Override
    public Result removeGroup(Integer groupId) {
        try {
            Group groupEntity = groupMapper.selectById(groupId);
            if(groupEntity==null){
                return new Result(10002, "请选择数据", false);
            }
            groupMapper.deleteById(groupId);

            QueryWrapper<GroupMenu> groupMenuQueryWrapper = new QueryWrapper<>();
            groupMenuQueryWrapper.eq("group_id",groupId);
            groupMenuMapper.delete(groupMenuQueryWrapper);
        } catch (Exception e) {
            return new Result(10001, "删除失败", false);
        }
        return new Result(10000, "删除成功",true);
    }

    @Override
    public IPage<Group> listGroup(Map map, List<Integer> entityList) {


        Integer pageNum = (Integer) map.get("pageNum");
        Integer pageSize = (Integer) map.get("pageSize");
        IPage<Group> page = this.page(new Page<>(pageNum,pageSize), new QueryWrapper<Group>().in("account_id", entityList).orderByDesc("id"));
        return page;
    }

    @Override
    public Result addGroup(Group entity, Integer userId) {
        try {
            entity.setAccountId(userId);
            groupMapper.insert(entity);

        } catch (Exception e) {
            return new Result(10001, "添加失败", false);
        }
        return new Result(10000, "添加成功",true);
    }
}
