/*
 * Exposes account-tree operations under /accountMultilevel, reading the acting user's id from the
 * JWT on each request and passing it to ISysAccountMultilevelService. Every endpoint that takes
 * account ids first calls isMine. isMine allows only the ids from getAllChildId, which are the
 * caller and its direct children. So edits reach one level down, while the list endpoints show
 * descendants at every depth. Removing accounts also deletes their account-group links before the
 * accounts themselves.
 */
package com.selrivik.admin.system.controller;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selrivik.admin.system.entity.BaseScreenCameraAccount;
import com.selrivik.admin.system.entity.SysAccountMultilevel;
import com.selrivik.admin.system.entity.dto.SysAccountMultilevelDto;
import com.selrivik.admin.system.entity.dto.UpdateAccountDto;
import com.selrivik.admin.system.service.IAccountGroupService;
import com.selrivik.admin.system.service.IBaseScreenCameraAccountService;
import com.selrivik.admin.system.service.ISysAccountMultilevelService;
import com.selrivik.common.token.TokenSign;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/accountMultilevel")
public class SysAccountMultilevelController {

    @Autowired
    private ISysAccountMultilevelService accountMultilevelService;
    @Autowired
    private IAccountGroupService accountGroupService;
    @Autowired
    private IBaseScreenCameraAccountService baseScreenCameraAccountService;

    @PostMapping("/list")
    public Result list(@RequestBody Map map, HttpServletRequest request){
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        // JSON numbers arrive in the raw Map as Integer, so the casts unbox. A missing pageNum or
        // pageSize throws NullPointerException, and a non-integer number throws
        // ClassCastException.
        int pageNum = (int) map.get("pageNum");
        int pageSize = (int) map.get("pageSize");
        String searchStr = (String) map.get("searchStr");
        // This list includes the caller's own row; listSubordinate below does not.
        return accountMultilevelService.findUserAccount(searchStr, pageNum, pageSize,userId);
    }

    @PostMapping("/listSubordinate")
    public Result listSubordinate(@RequestBody Map map, HttpServletRequest request){
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        int pageNum = (int) map.get("pageNum");
        int pageSize = (int) map.get("pageSize");
        String searchStr = (String) map.get("searchStr");
        return accountMultilevelService.listSubordinate(searchStr, pageNum, pageSize,userId);
    }

    @PostMapping("/add")
    public Result add(@RequestBody SysAccountMultilevel sysAccountMultilevel,HttpServletRequest request){
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        // The new account becomes a direct child of the caller; the service fills pid and pids
        // from it.
        return accountMultilevelService.add(sysAccountMultilevel,userId);
    }

    @PostMapping("/addApp")
    public Result addApp(@RequestBody SysAccountMultilevelDto sysAccountMultilevel, HttpServletRequest request){
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        return accountMultilevelService.addApp(sysAccountMultilevel,userId);
    }

    @PostMapping("/updateApp")
    public Result updateApp(@RequestBody SysAccountMultilevelDto sysAccountMultilevel, HttpServletRequest request){
        if (!isMine(request, Collections.singletonList(sysAccountMultilevel.getId()))) {
            return new Result(10001, "无权操作该账号", false);
        }
        accountMultilevelService.updateApp(sysAccountMultilevel);
        return new Result(10000, "修改成功", true);
    }

    @PostMapping("/update")
    public Result update(@RequestBody SysAccountMultilevel sysAccountMultilevel, HttpServletRequest request){
        if (!isMine(request, Collections.singletonList(sysAccountMultilevel.getId()))) {
            return new Result(10001, "无权操作该账号", false);
        }
        // updateById writes the non-null fields of the body, so fields the client omits keep their
        // stored values.
        accountMultilevelService.updateById(sysAccountMultilevel);
        return new Result(10000, "修改成功", true);
    }

    @GetMapping("/remove")
    public Result remove(
            @RequestParam(name = "userIds") List<Integer> userIds, HttpServletRequest request) {
        if (!isMine(request, userIds)) {
            return new Result(10001, "无权操作该账号", false);
        }
        // The raw QueryWrapper is cast to Wrapper to fit the generic remove signature. The links
        // go first, then the accounts, in two separate calls with no transaction here, so a
        // failure in the second leaves the links already deleted.
        accountGroupService.remove((Wrapper) new QueryWrapper().in("account_id",userIds));
        accountMultilevelService.removeByIds(userIds);
        return new Result(10000, "删除成功", true);
    }

    @GetMapping("/setAccountStatus")
    public Result setAccountStatus(
            @RequestParam(name = "ids") List<Integer> ids,
            @RequestParam(name = "status") Integer status, HttpServletRequest request
    ){
        if (!isMine(request, ids)) {
            return new Result(10001, "无权操作该账号", false);
        }
        return accountMultilevelService.setAccountStatus(ids,status);
    }

    @GetMapping("/findOne")
    public Result findOne(Integer id, HttpServletRequest request){
        if (!isMine(request, Collections.singletonList(id))) {
            return new Result(10001, "无权操作该账号", false);
        }
        return new Result(ResultCode.SUCCESS,accountMultilevelService.getById(id));
    }

    /** 只能操作自己或下级的账号（与列表的范围相同） */
    private boolean isMine(HttpServletRequest request, List<Integer> ids) {
        // containsAll passes only if every requested id is the caller or one of its direct
        // children, and an empty list passes. Example: caller 5 with children 8 and 9 yields [8,
        // 9, 5], so ids [8, 5] pass and [8, 12] fail even if 12 is a grandchild.
        return accountMultilevelService.getAllChildId(TokenSign.getMemberIdByJwtToken(request)).containsAll(ids);
    }

    @GetMapping("/getLastFarmId")
    public Result getLastFarmId(HttpServletRequest request){
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        return accountMultilevelService.getLastFarmId(userId);
    }

    @GetMapping("/updateVideoId")
    public Result updateVideoId(
            @RequestParam(name = "cameraId") Integer cameraId,
            @RequestParam(name = "farmId") Integer farmId,
            HttpServletRequest request
            ){
        Integer userId = TokenSign.getMemberIdByJwtToken(request);

        // Keeps one camera choice per account and farm. getOne throws if more than one row matches
        // the farm and account pair.
        BaseScreenCameraAccount cameraAccount = baseScreenCameraAccountService.getOne(new QueryWrapper<BaseScreenCameraAccount>().eq("farm_id",farmId).eq("account_id",userId));

        // With no row yet, a new one is inserted; otherwise only cameraId changes on the existing
        // row.
        if (ObjectUtil.isEmpty(cameraAccount)){
            BaseScreenCameraAccount newCameraAccount = new BaseScreenCameraAccount();
            newCameraAccount.setAccountId(userId);
            newCameraAccount.setCameraId(cameraId);
            newCameraAccount.setFarmId(farmId);
            baseScreenCameraAccountService.save(newCameraAccount);
        }else {
            cameraAccount.setCameraId(cameraId);
            baseScreenCameraAccountService.updateById(cameraAccount);
        }
        return new Result(10000,"修改成功",true);
    }

    @PostMapping("/updatePassword")
    public Result updatePassword(
            @RequestBody UpdateAccountDto account){
        // Looks up the row whose account and current password both match the request, so an
        // unknown account and a wrong old password get the same reply.
        SysAccountMultilevel accountMultilevel =
                accountMultilevelService.getOne(
                        new QueryWrapper<SysAccountMultilevel>().eq("account",account.getAccount())
                        .eq("password",account.getPassword()));
        if (ObjectUtil.isEmpty(accountMultilevel)){
            return new Result(10001,"账号或密码有误，请检查",false);
        }
        // The stored password equals the old one just matched; a new password equal to it is
        // refused without writing.
        if (accountMultilevel.getPassword().equals(account.getNewPassword())){
            return new Result(10001,"新密码与旧密码相同，请检查",false);
        }
        accountMultilevel.setPassword(account.getNewPassword());
        accountMultilevelService.updateById(accountMultilevel);
        return new Result(10000,"修改成功",true);
    }


}
