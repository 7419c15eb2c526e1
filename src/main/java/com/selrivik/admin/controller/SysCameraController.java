/*
 * Provides REST endpoints under /admin/cameraBase for cameras. Paged listing, add, update and the
 * display-screen detail lookup are passed to the camera service. The controller itself toggles run
 * status and deletes by id. Every response is a Result, either returned by the service or built
 * here with a success or failure code.
 */
package com.selrivik.admin.controller;

import cn.hutool.core.util.ObjectUtil;

import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.SysCamera;
import com.selrivik.admin.entity.vo.CameraListVo;
import com.selrivik.admin.entity.vo.CameraListsVo;
import com.selrivik.admin.service.ISysCameraService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 摄像机 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/admin/cameraBase")
@CrossOrigin
public class SysCameraController {

    @Autowired
    private ISysCameraService cameraService;

    /**
     * 摄像机管理列表
     * @param cameraListVo
     * @return
     */
    @PostMapping("/list")
    public Result list(@RequestBody CameraListVo cameraListVo){
      return cameraService.listPage(cameraListVo);
    }


    /**
     * 摄像机添加
     * @param camera
     * @return
     */
    @PostMapping("/add")
    public Result add(@RequestBody SysCamera camera){
        // A null body is answered with a failure result and the service is never called.
        if(camera == null){
            return new Result(ResultCode.FAIL,"添加失败");
        }
        return cameraService.add(camera);
    }


    /**
     * 摄像机修改
     * @param camera
     * @return
     */
    @PostMapping("/update")
    public Result update(@RequestBody SysCamera camera){
        return cameraService.updates(camera);
    }

    /**
     * 更新摄像机状态
     *
     * @param paramsMap
     * @return
     */
    @PostMapping("/updateStatus")
    public Result updateStatus(@RequestBody Map<String, String> paramsMap) {
        String id = paramsMap.get("id");
        // An unknown id yields null here and a failure result instead of an update.
        SysCamera sysCamera = cameraService.getById(id);
        if (sysCamera == null) {
            return new Result(10001,"修改失败", false);
        }
        //未设置的状态按关闭算
        sysCamera.setRunStatus(Math.abs(1 - ObjectUtil.defaultIfNull(sysCamera.getRunStatus(), 0)));
        cameraService.updateById(sysCamera);
        return new Result(10000,"修改成功", true);
    }

    /**
     * 摄像机删除
     * @param ids
     * @return
     */
    @GetMapping("/remove")
    public Result remove(@RequestParam("ids")List<Integer> ids){
        // The success result is returned whatever removeByIds reports, so ids that match no camera
        // get the same message.
        cameraService.removeByIds(ids);
        return new Result(ResultCode.SUCCESS,"删除成功");
    }

    /**
     * 查询大屏播放外网地址
     * @param cameraListsVo
     * @return
     * @throws InterruptedException
     */
    @PostMapping("/getCameraDetails")
    private  Result getCameraDetails(@RequestBody CameraListsVo cameraListsVo) throws InterruptedException {
        // The service result is wrapped in a success result. An InterruptedException from the
        // service is not caught here and leaves the method.
        return new Result(ResultCode.SUCCESS,cameraService.getCameraDetails(cameraListsVo));
    }
}
