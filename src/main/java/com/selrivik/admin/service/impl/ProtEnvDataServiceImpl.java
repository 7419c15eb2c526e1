/*
 * Serves environment readings of humidity, temperature, nh3n, h2s and lighting for the units of a
 * farm. Units are the farm's buildings with f_type 1, read through BaseBuildingMapper, and
 * readings are matched to them by unit_id. listData and listHistory return readings for one unit,
 * listHistory over a window picked by timeType. listScreen gives the newest reading for each unit,
 * and listByType gives today's series for each unit with its last entry as the current values.
 */
package com.selrivik.admin.service.impl;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.common.utils.DateUtils;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.BaseBuilding;
import com.selrivik.admin.entity.ProtEnvData;
import com.selrivik.admin.entity.vo.ProtDataVo;
import com.selrivik.admin.entity.vo.ProtDataVo2;
import com.selrivik.admin.mapper.BaseBuildingMapper;
import com.selrivik.admin.mapper.ProtEnvDataMapper;
import com.selrivik.admin.service.IProtEnvDataService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProtEnvDataServiceImpl extends ServiceImpl<ProtEnvDataMapper, ProtEnvData> implements IProtEnvDataService {
    @Autowired
    private ProtEnvDataMapper envDataMapper;

    @Autowired
    private BaseBuildingMapper buildingMapper;

    @Override
    public Result listData(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String unitId = paramsMap.get("unitId");
        String startDate = paramsMap.get("startDate");
        String endDate = paramsMap.get("endDate");

        QueryWrapper<ProtEnvData> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("farm_id", farmId)
                .eq("unit_id", unitId)
                .between(StringUtils.isNotBlank(startDate), "create_time", startDate, endDate);
        return new Result(ResultCode.SUCCESS, envDataMapper.selectList(queryWrapper));
    }

    @Override
    public Result listHistory(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String unitId = paramsMap.get("unitId");
        String timeType = paramsMap.get("timeType");
        // A missing timeType means 1, which is since DateUtils.getTimesmorning().
        if ("".equals(timeType) || null == timeType) {
            timeType = "1";
        }
        QueryWrapper<ProtEnvData> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("farm_id", farmId)
                .eq("unit_id", unitId);
        // This stays null when timeType is not 1, 2, 3 or 4, and the Result then carries null
        // data.
        List<ProtEnvData> protEnvData = null;

        if ("1".equals(timeType)) {
            Date timesmorning = DateUtils.getTimesmorning();
            queryWrapper.ge("create_time", timesmorning);
            // The today window goes through listDataDay while the longer windows use listData, so
            // the two mapper queries may shape their rows differently.
            protEnvData = envDataMapper.listDataDay(queryWrapper);
        } else if ("2".equals(timeType)) {
            DateTime dateTime = cn.hutool.core.date.DateUtil.beginOfWeek(new Date());
            queryWrapper.ge("create_time", dateTime);
            protEnvData = envDataMapper.listData(queryWrapper);
        } else if ("3".equals(timeType)) {
            Date monthmorning = DateUtils.getTimesMonthmorning();
            queryWrapper.ge("create_time", monthmorning);
            protEnvData = envDataMapper.listData(queryWrapper);
        } else if ("4".equals(timeType)) {
            // A custom range reads startDate and endDate and passes them on unchanged.
            String startDate = paramsMap.get("startDate");
            String endDate = paramsMap.get("endDate");
            queryWrapper.between("create_time", startDate, endDate);
            protEnvData = envDataMapper.listData(queryWrapper);
        }
        return new Result(ResultCode.SUCCESS, protEnvData);
    }

    @Override
    public Result listScreen(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");

        QueryWrapper<BaseBuilding> buildingQueryWrapper = new QueryWrapper<>();
        buildingQueryWrapper.eq("farm_id", farmId)
                .eq("f_type", 1);
        List<BaseBuilding> buildings = buildingMapper.selectList(buildingQueryWrapper);
        JSONArray jsonArray = new JSONArray();
        // When no buildings match, the result is an empty array rather than null.
        if (buildings.size() != 0) {
            for (BaseBuilding building : buildings) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("unitName", building.getBuildName());
                jsonObject.put("unitId", building.getId());

                QueryWrapper<ProtEnvData> queryWrapper = new QueryWrapper<>();
                queryWrapper.eq("farm_id", farmId)
                        .orderByDesc("id").last(" limit 1")
                        .eq("unit_id", building.getId());
                ProtEnvData protEnvData = envDataMapper.selectOne(queryWrapper);
                // A null result means the unit has no readings, and each of the five fields then
                // shows --, so every entry has the same keys.
                if (ObjectUtil.isNotEmpty(protEnvData)) {
                    jsonObject.put("hum", protEnvData.getHum());
                    jsonObject.put("temp", protEnvData.getTemp());
                    jsonObject.put("nh3n", protEnvData.getNh3n());
                    jsonObject.put("h2s", protEnvData.getH2s());
                    jsonObject.put("lighting", protEnvData.getLighting());
                } else {
                    jsonObject.put("hum", "--");
                    jsonObject.put("temp", "--");
                    jsonObject.put("nh3n", "--");
                    jsonObject.put("h2s", "--");
                    jsonObject.put("lighting", "--");
                }
                jsonArray.add(jsonObject);
            }
        }
        return new Result(ResultCode.SUCCESS, jsonArray);
    }

    @Override
    public Result listByType(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        // Midnight is computed once, so every building is filtered from the same cutoff.
        Date timesmorning = DateUtils.getTimesmorning();
        List<ProtDataVo2> list = new ArrayList<>();
        QueryWrapper<BaseBuilding> queryWrapper1 = new QueryWrapper<>();
        queryWrapper1.eq("farm_id",farmId)
                .eq("f_type",1);
        List<BaseBuilding> buildings = buildingMapper.selectList(queryWrapper1);
        if (buildings.size() != 0) {
            for (BaseBuilding building : buildings) {
                ProtDataVo2 protDataVo2 = new ProtDataVo2();
                protDataVo2.setUnitId(building.getId());
                protDataVo2.setUnitName(building.getBuildName());
                QueryWrapper<ProtEnvData> queryWrapper = new QueryWrapper<>();
                queryWrapper.eq("farm_id", farmId)
                        .eq("unit_id", building.getId())
                        .ge("create_time", timesmorning);
                // Each building costs one query here, on top of the building lookup.
                List<ProtDataVo> protDataVos = envDataMapper.listScreen(queryWrapper);
                protDataVo2.setList(protDataVos);
                if(protDataVos.size() != 0){
                    // The last element supplies the current values, so which reading counts as
                    // current depends on the order in which the listScreen query returns rows.
                    ProtDataVo protDataVo = protDataVos.get(protDataVos.size()-1);
                    protDataVo2.setH2s(protDataVo.getH2s());
                    protDataVo2.setNh3n(protDataVo.getNh3n());
                    protDataVo2.setTemp(protDataVo.getTemp());
                    protDataVo2.setHum(protDataVo.getHum());
                }else{
                    // With no readings today, the values fall back to the string 0, not the --
                    // that listScreen uses.
                    protDataVo2.setH2s("0");
                    protDataVo2.setNh3n("0");
                    protDataVo2.setTemp("0");
                    protDataVo2.setHum("0");
                }
                list.add(protDataVo2);

            }
        }
        return new Result(ResultCode.SUCCESS, list);

    }
}
