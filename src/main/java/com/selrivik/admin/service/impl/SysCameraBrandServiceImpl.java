/*
 * Pages a farm's camera brands and deletes brands only while no camera of that farm references any
 * of them. Both methods filter by farm_id. The delete counts cameras per brand id before a single
 * farm-scoped remove.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.SysCamera;
import com.selrivik.admin.entity.SysCameraBrand;
import com.selrivik.admin.mapper.SysCameraBrandMapper;
import com.selrivik.admin.mapper.SysCameraMapper;
import com.selrivik.admin.service.ISysCameraBrandService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 摄像头品牌 服务实现类
 * </p>
 */
@Service
public class SysCameraBrandServiceImpl extends ServiceImpl<SysCameraBrandMapper, SysCameraBrand> implements ISysCameraBrandService {

    /**
     * Used only to count the cameras that reference a brand.
     */
    @Autowired
    private SysCameraMapper cameraMapper;

    /**
     * 接口实现  : 分页查询
     */
    @Override
    public Result listPage(Map<String, Object> params) {

        Integer current = (Integer) params.get("current");
        Integer size = (Integer) params.get("size");
        String brandName = (String) params.get("brandName");
        // farmId is converted through toString, so both an Integer and a numeric string such as
        // "12" work. A missing key throws NullPointerException, and non-numeric text throws
        // NumberFormatException.
        Integer farmId = Integer.parseInt(params.get("farmId").toString());

        // No ordering is set, so the row order is left to the database.
        IPage< SysCameraBrand> list = this.page(new Page<>(current, size), new QueryWrapper<SysCameraBrand>()
                .like(StringUtils.isNotBlank(brandName), "brand_name", brandName)
                .eq("farm_id",farmId)
        );

        return new Result(ResultCode.SUCCESS, list);

    }

    /**
     * 接口实现  : 删除
     */
    @Override
    public Result removeIds(List<Integer> ids, String farmId) {

        // The first brand still in use returns failure before anything is removed, so no partial
        // delete happens.
        for (Integer id : ids) {
            Integer cameraCount = cameraMapper.selectCount(new QueryWrapper<SysCamera>()
                    .eq("brand_id", id)
                    .eq("farm_id", farmId)
            );

            // The brand is loaded only to put its name into the failure message.
            SysCameraBrand brand = getById(id);

            if(cameraCount != 0){
                return new Result(ResultCode.FAIL, "有"+ brand.getBrandName() +"的摄像头在使用,删除失败");
            }
        }
        //只删除本牧场的品牌
        this.remove(new QueryWrapper<SysCameraBrand>().in("id", ids).eq("farm_id", farmId));
        return new Result(ResultCode.SUCCESS, "删除成功");

    }

}
