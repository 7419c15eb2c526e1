package com.selrivik.admin.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.selrivik.admin.common.token.TokenSign;
import com.selrivik.admin.common.utils.Result;
import com.selrivik.admin.entity.Group;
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

/*账号组*/
@CrossOrigin
@RestController
@RequestMapping("/admin/group")
public class SysGroupController {

    @Autowired
    private IGroupService groupService;
    @Autowired
    private ISysAccountMultilevelService accountMultilevelService;

    @PostMapping("/add")
    public Result addGroup(@RequestBody Group group, HttpServletRequest request){
        //获取当前用户信息
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        return groupService.addGroup(group,userId);
    }

    @PostMapping("/edit")
    public Result updateGroup(@RequestBody Group group){
        return groupService.updateGroup(group);

    }

    @RequestMapping(value = "/remove")
    public Result removeGroup(@RequestParam("groupId")Integer groupId){
        return groupService.removeGroup(groupId);
    }

    @PostMapping("/list")
    public IPage<Group> listGroup(@RequestBody Map map,HttpServletRequest request){
        //获取当前用户信息
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        //获取自己所创建的子子管理员id
        List<Integer> allChildId = accountMultilevelService.getAllChildId(userId);
        return groupService.listGroup(map,allChildId);
    }




}
