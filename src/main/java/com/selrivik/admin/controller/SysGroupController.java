/*
 * Manages permission groups: adding under the caller, editing, listing those owned by the caller's
 * child accounts, looking up a user's groups, and deleting. Deletion first checks that the group's
 * owner is among the caller's child ids, then removes account-group links before the group itself.
 */
package com.selrivik.admin.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selrivik.common.token.TokenSign;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.system.entity.AccountGroup;
import com.selrivik.admin.system.entity.Group;
import com.selrivik.admin.service.IAccountGroupService;
import com.selrivik.admin.service.IGroupService;
import com.selrivik.admin.service.ISysAccountMultilevelService;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/group")
@CrossOrigin
public class SysGroupController {

    @Autowired
    private IGroupService groupService;
    @Autowired
    private IAccountGroupService accountGroupService;
    @Autowired
    private ISysAccountMultilevelService accountMultilevelService;

    /**
     * 添加分组
     *
     * @param group
     * @return
     */
    @PostMapping("/add")
    public Result addGroup(@RequestBody Group group, HttpServletRequest request) {
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        return groupService.addGroup(group,userId);
    }

    /**
     * 编辑分组
     *
     * @param group
     * @return
     */
    @PostMapping("/edit")
    public Result updateGroup(@RequestBody Group group) {
        return groupService.updateGroup(group);
    }

    /**
     * 删除分组
     *
     * @param groupId
     * @return
     */
    @RequestMapping("/remove")
    public Result removeGroup(@RequestParam("groupId") Integer groupId, HttpServletRequest request) {
        Group group = groupService.getById(groupId);
        //只能删除自己或下级账号的权限组（与列表的范围相同）
        if (group != null && !accountMultilevelService.getAllChildId(TokenSign.getMemberIdByJwtToken(request)).contains(group.getAccountId())) {
            return new Result(10001, "无权删除该权限组", false);
        }
        // in with a single id acts as equality; the links go before the group row.
        accountGroupService.remove(new QueryWrapper<AccountGroup>()
                .in("group_id",groupId));
        return groupService.removeGroup(groupId);

    }

    /**
     * 查询分组的详细信息
     *
     * @return
     */
    @PostMapping("/list")
    public Result listGroup(@RequestBody Map map, HttpServletRequest request) {
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        // Groups are filtered by owner ids taken from the caller's child id list.
        List<Integer> allChildId = accountMultilevelService.getAllChildId(userId);
        return groupService.listGroup(map,allChildId);
    }


    /**
     * 根据用户查询组名
     *
     * @return
     */
    @PostMapping("/getGroupByUserId")
    public Result getGroupByUserId(@RequestBody Map map) {
        // userId is cast directly, so a string value fails with ClassCastException.
        Integer userId = (Integer) map.get("userId");
        return groupService.getGroupByUserId(userId);
    }

}
