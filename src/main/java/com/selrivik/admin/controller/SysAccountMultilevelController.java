/*
 * Exposes account management over the multilevel hierarchy: listing, creating, editing, deleting
 * and enabling accounts, plus self-service profile edits. The caller is the member id resolved
 * from the request's token. Every operation that targets other accounts by id first passes isMine,
 * which requires each target to be the caller or an account whose pids contain the caller.
 * getDetail, updateUserName and editImg act on the caller's own row.
 */
package com.selrivik.admin.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selrivik.common.token.TokenSign;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.common.utils.UploadImage;
import com.selrivik.admin.system.entity.AccountGroup;
import com.selrivik.admin.system.entity.SysAccountMultilevel;
import com.selrivik.admin.service.IAccountGroupService;
import com.selrivik.admin.service.ISysAccountMultilevelService;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@CrossOrigin
@RestController
@RequestMapping("/admin/accountMultilevel")
public class SysAccountMultilevelController {
    @Autowired
    private ISysAccountMultilevelService accountMultilevelService;

    @Autowired
    private IAccountGroupService accountGroupService;

    @Autowired
    private UploadImage uploadImage;


    /**
     * 多层级用户列表
     */
    @PostMapping("/list")
    public Result list(@RequestBody Map map, HttpServletRequest request){
        Integer userId = TokenSign.getMemberIdByJwtToken(request);//获取当前登录用户id
        // The casts expect JSON numbers to arrive as Integer; a missing pageNum or pageSize
        // unboxes null and throws NullPointerException.
        int pageNum = (int)map.get("pageNum");
        int pageSize = (int)map.get("pageSize");
        String searchStr= (String)map.get("searchStr");

        return accountMultilevelService.findUserAccount(searchStr,pageNum,pageSize,userId);
    }

    /**
     * 下级用户列表（分页）
     * @return
     */
    @PostMapping("/listSubordinate")
    public Result listSubordinate(@RequestBody Map map,HttpServletRequest request){
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        int pageNum = (int)map.get("pageNum");
        int pageSize = (int)map.get("pageSize");
        String searchStr= (String)map.get("searchStr");
        // The same paging fields as list, but the service returns only the caller's subordinates.
        return accountMultilevelService.listSubordinate(searchStr,pageNum,pageSize,userId);
    }


    /**
     * 按场获取下级用户列表（不含分页）
     * @param map
     * @return
     */
    @PostMapping("/listSubordinateByFarm")
    public Result listSubordinateByFarm(@RequestBody Map map,HttpServletRequest request){
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        // farmId must be sent as a JSON string; a number fails the cast.
        String farmId = (String) map.get("farmId");
        return accountMultilevelService.listSubordinateByFarm(farmId,userId);
    }

    /**
     * 添加用户
     * @param sysAccountMultilevel
     * @return
     */
    @PostMapping("/add")
    public Result add(@RequestBody SysAccountMultilevel sysAccountMultilevel,HttpServletRequest request){
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        return accountMultilevelService.add(sysAccountMultilevel,userId);
    }

    /**
     * 修改用户
     * @param sysAccountMultilevel
     * @return
     */
    @PostMapping("/update")
    public Result update(@RequestBody SysAccountMultilevel sysAccountMultilevel, HttpServletRequest request){
        // The check uses the id inside the posted body, so that id decides which row updateById
        // writes.
        if (!isMine(request, Collections.singletonList(sysAccountMultilevel.getId()))) {
            return new Result(10001, "无权操作该账号", false);
        }

        accountMultilevelService.updateById(sysAccountMultilevel);
        return new Result(10000,"修改成功",true);
    }

    /**
     * 根据ID删除用户/账号
     * @param userIds
     * @return
     */
    @GetMapping("/remove")
    public Result remove(@RequestParam(name = "userIds")List<Integer> userIds, HttpServletRequest request){
        // Every id must pass before anything is deleted, so one foreign id refuses the whole
        // batch.
        if (!isMine(request, userIds)) {
            return new Result(10001, "无权操作该账号", false);
        }
        //根据用户ID删除分组关联信息
        accountGroupService.remove(new QueryWrapper<AccountGroup>().in("account_id",userIds));
        //根据用户ID删除用户
        accountMultilevelService.removeByIds(userIds);
        return new Result(10000,"删除成功",true);
    }

    /**
     * 设置用户状态
     * @param ids, status
     * @return
     */
    @GetMapping("/setAccountStatus")
    public Result setAccountStatus(@RequestParam(name = "ids")List<Integer> ids,
                                   @RequestParam(name = "status")Integer status, HttpServletRequest request){
        if (!isMine(request, ids)) {
            return new Result(10001, "无权操作该账号", false);
        }
        return accountMultilevelService.setAccountStatus(ids,status);
    }


    /**
     * 根据ID获取单个用户信息
     * @param id
     * @return
     */
    @GetMapping("/findOne")
    public Result findOne(Integer id, HttpServletRequest request){
        // A missing id gives a singleton list holding null; IN (null) matches no row, so the count
        // 0 differs from the expected 1 and access is refused.
        if (!isMine(request, Collections.singletonList(id))) {
            return new Result(10001, "无权操作该账号", false);
        }
        return new Result(ResultCode.SUCCESS,accountMultilevelService.getById(id));
    }

    /**
     * 只能操作自己或下级的账号（与列表的范围相同）
     */
    private boolean isMine(HttpServletRequest request, List<Integer> ids) {
        // Counts target rows that are the caller or list the caller in their comma-separated pids,
        // then compares that with the number of distinct ids; e.g. [5,5,9] expects 2, so both 5
        // and 9 must qualify. The {0} placeholder binds userId as a parameter. An id with no row
        // lowers the count and refuses the request.
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        return accountMultilevelService.count(new QueryWrapper<SysAccountMultilevel>().in("id", ids)
                .and(w -> w.apply("FIND_IN_SET({0}, pids)", userId).or().eq("id", userId))) == new HashSet<>(ids).size();
    }

    /**
     * 获取用户上次选择的场
     * @param request
     * @return
     */
    @GetMapping("/getLastFarmId")
    public Result getLastFarmId(HttpServletRequest request){
        // Read from the caller's own account through the service.
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        return accountMultilevelService.getLastFarmId(userId);

    }
    /**
     * 修改头像
     * @param httpServletRequest, img
     * @return
     */
    @PostMapping("/editImg")
    @Transactional(rollbackFor = Exception.class)
    public Result editImg(HttpServletRequest httpServletRequest, @RequestParam("img") MultipartFile img) throws IOException {
        // Loads the caller's own row; the upload and the update below apply only to it.
        SysAccountMultilevel sysAccountMultilevel = accountMultilevelService.getById(TokenSign.getMemberIdByJwtToken(httpServletRequest)
        );


        String imgUrl = uploadImage.getImageCom(img);
        if (imgUrl.equals("上传失败")){
            // Rollback is marked by hand because the failure is returned, not thrown, so the
            // rollbackFor rule alone would not trigger.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return new Result(10001,"图片上传失败",false);
        }

        sysAccountMultilevel.setImgUrl(imgUrl);
        accountMultilevelService.updateById(sysAccountMultilevel);
        return Result.SUCCESS();
    }

    /**
     * 修改用户名
     * @param httpServletRequest, paramsMap
     * @return
     */
    @PostMapping("/updateUserName")
    public Result updateUserName(HttpServletRequest httpServletRequest, @RequestBody Map<String,String> paramsMap) {
        SysAccountMultilevel sysAccountMultilevel = accountMultilevelService.getById(TokenSign.getMemberIdByJwtToken(httpServletRequest));
        sysAccountMultilevel.setUserName(paramsMap.get("userName"));
        accountMultilevelService.updateById(sysAccountMultilevel);
        return Result.SUCCESS();
    }

    /**
     * 编辑用户
     * @param httpServletRequest, img, userName, phone
     * @return
     */
    @PostMapping("/updateUser")
    public Result updateUser(HttpServletRequest httpServletRequest, @RequestParam(value = "img", required = false) MultipartFile img,
                             @RequestParam(value = "userName", required = false) String userName,
                             @RequestParam(value = "phone", required = false) String phone) throws IOException {
        // The request goes to the service so it can resolve the caller itself; all three inputs
        // are optional.
        return accountMultilevelService.updateUser(httpServletRequest, img, userName, phone);
    }


    /**
     * 获取用户详情
     * @param httpServletRequest
     * @return
     */
    @PostMapping("/getDetail")
    public Result getDetail(HttpServletRequest httpServletRequest){
        // Returns the caller's full stored account row.
        return new Result(ResultCode.SUCCESS,accountMultilevelService.getById(TokenSign.getMemberIdByJwtToken(httpServletRequest)));
    }

}
