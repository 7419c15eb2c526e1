/*
 * Provides REST endpoints under /admin/cameraArea for managing camera areas per farm: listing,
 * adding, editing, toggling run status, removing, and several camera lookups by area or farm.
 * Listing, removal and the area-with-camera views are passed to the area service. Add and update
 * first check that the area name is unique within its farm. Renaming an area also rewrites the
 * area name stored on its cameras, so both tables hold the same name. Area names only need to be
 * unique within one farm.
 */
package com.selrivik.admin.controller;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.selrivik.admin.common.utils.IpUtil;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.SysCamera;
import com.selrivik.admin.entity.SysCameraArea;
import com.selrivik.admin.service.ISysCameraAreaService;
import com.selrivik.admin.service.ISysCameraService;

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
 * <p>
 * 摄像机区域表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/admin/cameraArea")
@CrossOrigin
public class SysCameraAreaController {

    @Autowired
    private ISysCameraAreaService cameraAreaService;

    @Autowired
    private ISysCameraService cameraService;

    /**
     * 区域列表
     *
     * @param params
     * @return
     */
    @PostMapping("/list")
    public Result list(@RequestBody Map<String, Object> params) {
        return cameraAreaService.cameraList(params);
    }


    /**
     * 区域添加
     *
     * @param cameraArea
     * @return
     */
    @PostMapping("/add")
    public Result add(@RequestBody SysCameraArea cameraArea) {
        // A name counts as taken only when the same area_name already exists under the same
        // farm_id, so another farm may reuse it.
        int count = cameraAreaService.count(new QueryWrapper<SysCameraArea>()
                .eq("area_name", cameraArea.getAreaName())
                .eq("farm_id", cameraArea.getFarmId()));

        if (count > 0) {
            return new Result(100001, "区域名称重复", false);
        }

        // Reached only when the count found no row in this farm with that name.
        cameraAreaService.save(cameraArea);

        return new Result(10000,"添加成功", true);
    }


    /**
     * 修改区域
     *
     * @param cameraArea
     * @return
     */
    @PostMapping("/update")
    public Result update(@RequestBody SysCameraArea cameraArea) {
        // The ne on id leaves the area being edited out of the count. Saving area 5 with its own
        // unchanged name gives count 0 and succeeds, while taking the name of another area in the
        // same farm gives count 1 and is rejected.
        int count = cameraAreaService.count(new QueryWrapper<SysCameraArea>()
                .eq("area_name", cameraArea.getAreaName())
                .eq("farm_id", cameraArea.getFarmId())
                .ne("id", cameraArea.getId()));

        if (count > 0) {
            return new Result(100001, "区域名称重复", false);
        }
        // The area row is written before cameras are touched, so cameras are renamed only after
        // the area itself passed the name check.
        cameraAreaService.updateById(cameraArea);

        //同步摄像机  修正区域名称
        String areaName = cameraArea.getAreaName();
        SysCamera camera = new SysCamera();
        // Only a non-blank name is put on the camera entity; with a blank name the entity carries
        // no area name for the update.
        if (StringUtils.isNotBlank(areaName)) {
            camera.setAreaName(areaName);
        }
        UpdateWrapper<SysCamera> wrapper = new UpdateWrapper<>();
        // Each camera whose area_id matches this area gets the new name, because cameras keep
        // their own copy of the area name.
        wrapper.eq("area_id", cameraArea.getId());
        cameraService.update(camera, wrapper);


        return new Result(10000,"修改成功", true);
    }


    /**
     * 更新区域状态
     *
     * @param paramsMap
     * @return
     */
    @PostMapping("/updateStatus")
    public Result updateStatus(@RequestBody Map<String, String> paramsMap) {
        String id = paramsMap.get("id");
        SysCameraArea sysCameraArea = cameraAreaService.getById(id);
        if (sysCameraArea == null) {
            return new Result(10001,"修改失败", false);
        }
        //未设置的状态按关闭算
        sysCameraArea.setRunStatus(Math.abs(1 - ObjectUtil.defaultIfNull(sysCameraArea.getRunStatus(), 0)));
        cameraAreaService.updateById(sysCameraArea);
        return new Result(10000,"修改成功", true);
    }


    /**
     * 删除区域
     *
     * @param ids
     * @return
     */
    @GetMapping("/remove")
    public Result remove(@RequestParam("ids") List<Integer> ids,
                         @RequestParam("farmId") String farmId) {
        return cameraAreaService.removeIds(ids, farmId);
    }


    /**
     * 显示区域和区域的摄像机
     *
     * @param farmId
     * @return
     */
    @GetMapping("/lsitAndCamera")
    public Result listAndCamera(@RequestParam("farmId") Integer farmId) {
        return cameraAreaService.listAndCamera(farmId);
    }

    /**
     * 根据区域查询该区域 摄像机信息
     *
     * @param paramsMap
     * @return
     */
    @PostMapping("/listCameraByArea")
    public Result listCameraByArea(@RequestBody Map<String, String> paramsMap) {

        String areaId = paramsMap.get("areaId");
        // Returns only cameras with run status 1, ordered by sort value ascending. A missing
        // areaId key gives a null filter value.
        List<SysCamera> list = cameraService.list(new QueryWrapper<SysCamera>()
                .lambda()
                .eq(SysCamera::getAreaId,areaId)
                .eq(SysCamera::getRunStatus, 1)
                .orderByAsc(SysCamera::getSort));
        return new Result(ResultCode.SUCCESS,list);
    }

    /**
     * 查询大屏播放摄像机的
     * @param farmId
     * @return
     */
    @GetMapping("/listScreenCamera")
    public Result listScreenCamera(@RequestParam("farmId") Integer farmId){
        return cameraAreaService.listScreenCamera(farmId);
    }

    /**
     * 存储外网IP地址
     * @param request
     * @param farmId
     */
    @GetMapping("/getUrl")
    public  void getUrl(HttpServletRequest request, @RequestParam("farmId") Integer farmId){
        // The client address read from the request, with port 9080 appended, is stored on every
        // area of the farm, one update per row. A farm with no areas changes nothing, and the
        // method returns no body.
        String ipAddr = IpUtil.getIpAddr(request);
        QueryWrapper<SysCameraArea> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("farm_id",farmId);
        List<SysCameraArea> list = cameraAreaService.list(queryWrapper);
        for (SysCameraArea sysCameraArea : list) {
            sysCameraArea.setPublicUrl(ipAddr+":9080");
            cameraAreaService.updateById(sysCameraArea);
        }
    }
}
