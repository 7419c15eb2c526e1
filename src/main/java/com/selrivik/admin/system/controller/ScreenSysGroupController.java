/*
 * Handles permission-group create, edit, remove and list, scoped by the account hierarchy. The
 * caller's id comes from the request JWT, and getAllChildId expands it into a list of account ids.
 * That list limits both the listing and deletion. Deleting a group first clears its account links
 * through IScreenSysAccountGroupService, then the group service removes the group itself.
 */
package com.selrivik.admin.system.controller;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.selrivik.admin.system.entity.ScreenSysGroup;
import com.selrivik.admin.system.service.IScreenSysAccountGroupService;
import com.selrivik.admin.system.service.IScreenSysGroupService;
import com.selrivik.admin.system.service.ISysAccountMultilevelService;
import com.selrivik.common.token.TokenSign;
import com.selrivik.common.utils.Result;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/screen/group")
public class ScreenSysGroupController {

    @Autowired
    private IScreenSysGroupService groupService;
    @Autowired
    private IScreenSysAccountGroupService accountGroupService;
    @Autowired
    private ISysAccountMultilevelService accountMultilevelService;

    @PostMapping("/add")
    public Result addGroup(@RequestBody ScreenSysGroup group, HttpServletRequest request){
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        return groupService.addGroup(group,userId);
    }

    @PostMapping("/edit")
    public Result updateGroup(@RequestBody ScreenSysGroup group){
        return groupService.updateGroup(group);
    }

    @RequestMapping("/remove")
    public Result removeGroup(@RequestParam("groupId") Integer groupId, HttpServletRequest request){
        // The group is loaded first so its accountId can be checked against the caller's id list.
        // When no group has this id, the check is skipped and both removals still run.
        ScreenSysGroup group = groupService.getById(groupId);
        //只能删除自己或下级账号的权限组（与列表的范围相同）
        if (group != null && !accountMultilevelService.getAllChildId(TokenSign.getMemberIdByJwtToken(request)).contains(group.getAccountId())) {
            return new Result(10001, "无权删除该权限组", false);
        }
        // Links matching group_id are removed before the group itself, so no link keeps pointing
        // at a deleted group. An in clause with one value works as an equality match.
        accountGroupService.remove((Wrapper) new QueryWrapper().in("group_id",groupId));
        return groupService.removeGroup(groupId);
    }

    @PostMapping("/list")
    public IPage<ScreenSysGroup> listGroup(@RequestBody Map map, HttpServletRequest request){
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        List<Integer> allChildId = accountMultilevelService.getAllChildId(userId);
        return groupService.listGroup(map,allChildId);
    }
}
