/*
 * Provides REST endpoints under /cameraBrand for managing camera brands per farm, in the same way
 * as areas. Paged listing and removal go to the brand service. Add and update check that a brand
 * name is unique within its farm. Renaming a brand also rewrites the brand name copied onto every
 * camera linked to it by brand_id.
 */
package com.selrivik.admin.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.SysCamera;
import com.selrivik.admin.entity.SysCameraBrand;
import com.selrivik.admin.service.ISysCameraBrandService;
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
 * 摄像机品牌 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/cameraBrand")
@CrossOrigin
public class SysCameraBrandController {

    @Autowired
    private ISysCameraBrandService cameraBrandService;

    @Autowired
    private ISysCameraService cameraService;


    /**
     * 品牌列表
     * @param params
     * @return
     */
    @PostMapping("/list")
    public  Result list(@RequestBody Map<String,Object> params){
        return cameraBrandService.listPage(params);
    }

    @PostMapping("/add")
    public Result add(@RequestBody SysCameraBrand cameraBrand) {
        // A duplicate means the same brand_name under the same farm_id, so other farms may reuse
        // the name.
        int count = cameraBrandService.count(new QueryWrapper<SysCameraBrand>()
                .eq("brand_name", cameraBrand.getBrandName())
                .eq("farm_id", cameraBrand.getFarmId()));

        if (count > 0) {
            return new Result(10001, "品牌名称重复", false);
        }

        cameraBrandService.save(cameraBrand);

        return new Result(10000,"添加成功", true);
    }

    @PostMapping("/update")
    public Result update(@RequestBody SysCameraBrand cameraBrand){
        // Excluding the brand's own id lets an edit that keeps its current name pass with count 0,
        // while a name held by another brand in the farm gives count 1.
        int count = cameraBrandService.count(new QueryWrapper<SysCameraBrand>()
                .eq("brand_name", cameraBrand.getBrandName())
                .eq("farm_id", cameraBrand.getFarmId())
                .ne("id", cameraBrand.getId()));

        if (count > 0) {
            return new Result(10001, "品牌名称重复", false);
        }
        // The brand row is saved before cameras are updated, so a rejected name never reaches the
        // cameras.
        cameraBrandService.updateById(cameraBrand);

        //同步摄像机  修正品牌名称
        String brandName = cameraBrand.getBrandName();
        SysCamera camera =new SysCamera();
        // A blank brand name is not placed on the camera entity, so no brand name is set from it.
        if (StringUtils.isNotBlank(brandName)) {
            camera.setBrandName(brandName);
        }
        UpdateWrapper<SysCamera> wrapper =new UpdateWrapper<>();
        // Cameras store their own brand name, so each one pointing at this brand_id receives the
        // new name.
        wrapper.eq("brand_id",cameraBrand.getId());
        cameraService.update(camera,wrapper);

        return new Result(ResultCode.SUCCESS,"修改成功");
    }

    @GetMapping("/remove")
    public Result remove(@RequestParam("ids")List<Integer> ids,
                        @RequestParam("farmId")String farmId){
        // farmId arrives as a string and is passed to the service unchanged, together with the id
        // list.
        return cameraBrandService.removeIds(ids,farmId);
    }
}
