package com.selrivik.admin.controller;

import com.selrivik.admin.common.token.TokenSign;
import com.selrivik.admin.common.utils.Result;
import com.selrivik.admin.common.utils.ResultCode;
import com.selrivik.admin.entity.SysAccountMultilevel;
import com.selrivik.admin.service.ISysAccountMultilevelService;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
*@Description: 多级管理员的管理 ----> 管理员管理
**/
@CrossOrigin
@RestController
@RequestMapping("/admin"+"/accountMultilevel")
public class SysAccountMultilevelController {
    @Autowired
    private ISysAccountMultilevelService accountMultilevelService;

    //列表
    @PostMapping("/list")
    public Result list(@RequestBody Map map , HttpServletRequest request){
        //获取当前用户信息
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        int pageNum  = (int)map.get("pageNum");
        int pageSize  = (int)map.get("pageSize");
        String searchStr = (String)map.get("searchStr");
        return accountMultilevelService.findUserAccount(searchStr,pageNum, pageSize,userId);
    }
    //子管理员列表
    @PostMapping("/listSubordinate")
    public Result listSubordinate(@RequestBody Map map , HttpServletRequest request){
        //获取当前用户信息
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        int pageNum  = (int)map.get("pageNum");
        int pageSize  = (int)map.get("pageSize");
        String searchStr = (String)map.get("searchStr");

        return accountMultilevelService.listSubordinate(searchStr,pageNum, pageSize,userId);
    }
    //加
    @PostMapping("/add")
    public Result add(@RequestBody SysAccountMultilevel sysAccountMultilevel,HttpServletRequest request){
        //获取当前用户信息
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        return accountMultilevelService.add(sysAccountMultilevel,userId);
    }
    //改
    @PostMapping("/update")
    public Result update(@RequestBody SysAccountMultilevel sysAccountMultilevel){
        accountMultilevelService.updateById(sysAccountMultilevel);
        return new Result(10000,"修改成功",true);
    }
    //删除
    @GetMapping( "/remove")
    public Result remove(@RequestParam(name = "ids") List<Integer> ids){
        accountMultilevelService.removeByIds(ids);
        return new Result(10000,"删除成功",true);
    }
    /*设置多个账号的状态*/
    @GetMapping("/setAccountStatus")
    public Result setAccountStatus(@RequestParam(name = "ids")List<Integer> ids,
                                   @RequestParam(name = "status") Integer status){
        return accountMultilevelService.setAccountStatus(ids,status);
    }

    //单查
    @GetMapping( "/findOne")
    public Result findOne(Integer id){
        return new Result(ResultCode.SUCCESS,accountMultilevelService.getById(id));
    }

    //某用户关联的最后一个farmId
    @GetMapping("/getLastFarmId")
    public Result getLastFarmId(HttpServletRequest request){
        //获取当前用户信息
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        return accountMultilevelService.getLastFarmId(userId);
    }

}
