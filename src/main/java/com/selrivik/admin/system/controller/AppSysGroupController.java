/*
 * Manages app-side user groups (roles) under /app/group. Adding a group stamps it with the
 * caller's member id taken from the JWT. Listing and removing restrict the caller to groups whose
 * accountId is among the ids that ISysAccountMultilevelService.getAllChildId returns for the
 * caller. Removal first deletes the account-to-group links for the group, then the group itself.
 */
package com.selrivik.admin.system.controller;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.selrivik.admin.system.entity.AppSysGroup;
import com.selrivik.admin.system.service.IAppSysAccountGroupService;
import com.selrivik.admin.system.service.IAppSysGroupService;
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

/**
 * <p>
 * app后台用户组（角色） 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/app/group")
public class AppSysGroupController {

    @Autowired
    private IAppSysGroupService groupService;
   @Autowired
    private IAppSysAccountGroupService accountGroupService;
    @Autowired
    private ISysAccountMultilevelService accountMultilevelService;

    /**
     * 新增角色
     * @param group
     * @param request
     * @return
     */
    @PostMapping("/add")
    public Result addGroup(@RequestBody AppSysGroup group, HttpServletRequest request){
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        return groupService.addGroup(group,userId);
    }

    /**
     * 编辑角色
     * @param group
     * @return
     */
    @PostMapping("/edit")
    public Result updateGroup(@RequestBody AppSysGroup group){
        return groupService.updateGroup(group);
    }

    /**
     * 删除角色
     * @param groupId
     * @return
     */
    @RequestMapping("/remove")
    public Result removeGroup(@RequestParam("groupId")Integer groupId, HttpServletRequest request){
        // The scope check needs the group's accountId, so the row is loaded before anything is
        // deleted.
        AppSysGroup group = groupService.getById(groupId);
        //只能删除自己或下级账号的权限组（与列表的范围相同）
        if (group != null && !accountMultilevelService.getAllChildId(TokenSign.getMemberIdByJwtToken(request)).contains(group.getAccountId())) {
            return new Result(10001, "无权删除该权限组", false);
        }
        // Links in the account-group table are removed before the group row. The raw QueryWrapper
        // is cast to Wrapper to fit remove's parameter type, and in() is given the single groupId.
        accountGroupService.remove((Wrapper) new QueryWrapper().in("group_id",groupId));
        return  groupService.removeGroup(groupId);
    }

    /**
     * 角色列表
     * @param map
     * @param request
     * @return
     */
    @PostMapping("/list")
    public IPage<AppSysGroup> listGroup(@RequestBody Map map, HttpServletRequest request) {
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        // allChildId becomes the scope filter for listGroup, while the untyped map body is passed
        // through untouched.
        List<Integer> allChildId = accountMultilevelService.getAllChildId(userId);
      return   groupService.listGroup(map,allChildId);
    }


}
