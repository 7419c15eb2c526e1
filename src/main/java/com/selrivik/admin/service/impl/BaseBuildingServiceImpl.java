/*
 * Manages a farm's buildings. It creates top-level rows, renames them while copying the new name
 * onto the sheep and device rows that store it, deletes them only when nothing is left in them,
 * and lists them. The name check in add and update uses build_name alone, with no farm condition.
 * Add, update and delete each run in a transaction, so the name copies and the building update
 * commit or roll back together.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.common.utils.ResultUtil;
import com.selrivik.admin.entity.BaseBuilding;
import com.selrivik.admin.entity.ProtEnvDevice;
import com.selrivik.admin.entity.ProtSheepInfo;
import com.selrivik.admin.mapper.BaseBuildingMapper;
import com.selrivik.admin.mapper.ProtEnvDeviceMapper;
import com.selrivik.admin.mapper.ProtSheepInfoMapper;
import com.selrivik.admin.service.IBaseBuildingService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 栋舍信息 服务实现类
 * </p>
 */
@Service
public class BaseBuildingServiceImpl extends ServiceImpl<BaseBuildingMapper, BaseBuilding> implements IBaseBuildingService {

    @Autowired
    private BaseBuildingMapper baseBuildingMapper;

    @Autowired
    private ProtSheepInfoMapper sheepInfoMapper;

    @Autowired
    private ProtEnvDeviceMapper deviceMapper;

    /**
     * New buildings are saved with parentId 0 and fType 1. listBuilding returns only f_type 1
     * rows, so buildings added here show up there.
     */
    @Override
    @Transactional
    public Result addBuilding(BaseBuilding baseBuilding) {
        QueryWrapper<BaseBuilding> wrapper = new QueryWrapper<>();
        wrapper.eq("build_name",baseBuilding.getBuildName());
        int count = count(wrapper);
        if(count!=0){
            return new Result(10001,"栋舍名已存在",false);
        }
        baseBuilding.setParentId(0);
        baseBuilding.setFType(1);
        save(baseBuilding);
        return Result.SUCCESS();
    }

    @Override
    @Transactional
    public Result updateBuilding(BaseBuilding baseBuilding) {
        QueryWrapper<BaseBuilding> wrapper = new QueryWrapper<>();
        // Excluding the building's own id lets an update keep its current name without failing the
        // duplicate check.
        wrapper.eq("build_name",baseBuilding.getBuildName()).ne("id",baseBuilding.getId());
        int count = count(wrapper);
        if(count!=0){
            return new Result(10001,"栋舍名已存在",false);
        }

        // 1、将羊只表上的栋舍名称同步修改为最新
        QueryWrapper<ProtSheepInfo> queryWrapper = new QueryWrapper<>();
        // Only this farm's sheep in the building with is_leave 0 get the new unitName; rows with
        // is_leave set keep the old name.
        queryWrapper.eq("unit_id",baseBuilding.getId()).eq("farm_id",baseBuilding.getFarmId()).eq("is_leave",0);
        List<ProtSheepInfo> protSheepInfos = sheepInfoMapper.selectList(queryWrapper);
        for (ProtSheepInfo protSheepInfo : protSheepInfos) {
            protSheepInfo.setUnitId(baseBuilding.getId());
            protSheepInfo.setUnitName(baseBuilding.getBuildName());
            sheepInfoMapper.updateById(protSheepInfo);
        }

        // 2、将设备表上的栋舍名称同步修改为最新
        QueryWrapper<ProtEnvDevice> deviceQueryWrapper = new QueryWrapper<>();
        // Devices are matched by farm and unit only, so every device in the building gets the new
        // name.
        deviceQueryWrapper.eq("farm_id", baseBuilding.getFarmId()).eq("unit_id", baseBuilding.getId());
        List<ProtEnvDevice> envDevices = deviceMapper.selectList(deviceQueryWrapper);
        for (ProtEnvDevice envDevice : envDevices) {
            envDevice.setUnitName(baseBuilding.getBuildName());
            deviceMapper.updateById(envDevice);
        }

        // The building row is written last, after every copy of its name. The Result is built from
        // the constant 1, not from the value updateById returns.
        baseBuildingMapper.updateById(baseBuilding);
        return ResultUtil.updateResult(1);
    }

    @Override
    @Transactional
    public Result deleteBuilding(Map<String, Integer> map) {
        Integer id = map.get("id");

        // 判断该栋舍下是否有羊只。如果有则不能删除
        QueryWrapper<ProtSheepInfo> queryWrapper = new QueryWrapper<>();
        // The sheep count filters on unit_id and is_leave 0 only, and the device count below
        // filters on unit_id only. Either non-zero count stops the delete before removeById is
        // reached.
        queryWrapper.eq("unit_id", id).eq("is_leave", 0);
        Integer sheepCount = sheepInfoMapper.selectCount(queryWrapper);
        if(sheepCount!=0){
            return new Result(10001,"删除失败，该栋舍下属笼中存在羊只",false);
        }

        QueryWrapper<ProtEnvDevice> deviceQueryWrapper = new QueryWrapper<>();
        deviceQueryWrapper.eq("unit_id",id);
        Integer deviceCount = deviceMapper.selectCount(deviceQueryWrapper);
        if(deviceCount!=0){
            return new Result(10001,"删除失败，该栋舍存在设备",false);
        }
        removeById(id);
        return new Result(10000, "删除成功", true);
    }

    @Override
    public Result listBuilding(Map<String, String> map) {
        String farmId = map.get("farmId");
        String buildType = map.get("buildType");
        QueryWrapper<BaseBuilding> queryWrapper = new QueryWrapper<>();
        // farm_id and f_type 1 are always applied; build_type is added only when buildType is not
        // blank.
        queryWrapper.eq("farm_id",farmId).eq("f_type",1).eq(StringUtils.isNotBlank(buildType),"build_type",buildType);
        return new Result(ResultCode.SUCCESS,baseBuildingMapper.selectList(queryWrapper));
    }

    @Override
    public Result listTreeBuilding(Map<String, String> map) {
        String farmId = map.get("farmId");
        // Unlike listBuilding, this returns every row of the farm whatever its f_type, ordered by
        // id.
        return new Result(ResultCode.SUCCESS,list(new QueryWrapper<BaseBuilding>().eq("farm_id", farmId).orderByAsc("id")));
    }
}
