/*
 * Serves farm endpoints under /farm. Both reads pass the member id from the request's JWT to the
 * service, which builds the Result. The three write handlers accept only a caller whose token id
 * is 1; any other caller gets code 10001 and no data is touched. edit and remove report success
 * with fixed messages whatever updateById or removeByIds return.
 */
package com.selrivik.admin.system.controller;

import com.selrivik.admin.system.entity.Farm;
import com.selrivik.admin.system.service.IFarmService;
import com.selrivik.common.token.TokenSign;
import com.selrivik.common.utils.Result;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/farm")
public class FarmController {

    @Autowired
    private IFarmService farmService;

    /**
     * 获取农场列表
     * @param request
     * @return
     */
    @GetMapping("/getFarm")
    public Result getFarm(HttpServletRequest request) {
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        return farmService.getFarm(userId);
    }

    @GetMapping("/getFarm2")
    public Result getFarm2(HttpServletRequest request) {
        // getFarm2 differs from getFarm only in which service method receives the id.
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        return farmService.getFarm2(userId);
    }



    /**
     * 添加接口
     * @param farm
     * @return
     */
    @PostMapping("/add")
    public Result add(@RequestBody Farm farm, HttpServletRequest request) {
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        // Comparing an Integer with an int unboxes it, so a null id from the token throws
        // NullPointerException here instead of returning the 10001 result.
        if (userId != 1) return new Result(10001, "该账号不能操作牧场", false);

        return farmService.add(farm);
    }

    @PostMapping("/edit")
    public Result edit(@RequestBody Farm farm,HttpServletRequest request) {
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        if (userId != 1) return new Result(10001, "该账号不能操作牧场", false);
        farmService.updateById(farm);
        return new Result(10000, "修改成功", true);

    }

    /**
     * 删除
     * @param ids
     * @param request
     * @return
     */
    @GetMapping("/remove")
    public Result remove(@RequestParam(name = "ids")List<Integer> ids,HttpServletRequest request){
        Integer userId = TokenSign.getMemberIdByJwtToken(request);
        if (userId != 1) return new Result(10001, "该账号不能操作牧场", false);
        // ids binds from a repeated or comma-separated parameter, and this removal is served over
        // GET.
        farmService.removeByIds(ids);
        return new Result(10000, "删除成功", true);
    }


}
