/*
 * Keeps one ear-tag alarm threshold row per farm and pushes its values to an external warning
 * service. listThreshold reads the farm's row. addAndEdit saves the row locally by inserting or
 * updating it. It then posts the alarm settings as JSON and returns the remote response body as
 * the payload.
 */
package com.selrivik.admin.service.impl;

import cn.hutool.http.Header;
import cn.hutool.http.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.EarmarkThreshold;
import com.selrivik.admin.mapper.EarmarkThresholdMapper;
import com.selrivik.admin.service.IEarmarkThresholdService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EarmarkThresholdServiceImpl extends ServiceImpl<EarmarkThresholdMapper, EarmarkThreshold> implements IEarmarkThresholdService {

    @Autowired
    private EarmarkThresholdMapper thresholdMapper;

    @Override
    public Result listThreshold(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        // selectOne expects at most one row for the farm, and MyBatis-Plus throws when several
        // match.
        EarmarkThreshold threshold = thresholdMapper.selectOne(new QueryWrapper<EarmarkThreshold>().eq("farm_id", farmId));
        return new Result(ResultCode.SUCCESS, threshold);
    }

    @Override
    public Result addAndEdit(EarmarkThreshold threshold) {
        Integer farmId = threshold.getFarmId();
        // The count by farm only chooses between insert and update. updateById matches on the
        // entity's own primary key, so callers editing an existing row must supply that id.
        Integer count = thresholdMapper.selectCount(new QueryWrapper<EarmarkThreshold>().eq("farm_id", farmId));
        if (count == 0) {
            thresholdMapper.insert(threshold);
        } else {
            thresholdMapper.updateById(threshold);
        }

        // 做后台警报阈值同步
        JSONObject paramMap = new JSONObject();
        paramMap.put("farmId", farmId);
        // Hours are sent as minutes, so a collectorHour of 2 becomes 120, and earmarkHour is
        // converted the same way.
        paramMap.put("deviceOfflineTime", threshold.getCollectorHour() * 60);
        paramMap.put("eartagMaxTem", threshold.getTempUpper());
        paramMap.put("eartagMinTem", threshold.getTempDown());
        paramMap.put("eartagOfflineTime", threshold.getEarmarkHour() * 60);
        // The call is synchronous with a 30000 ms timeout. Because the local save has already run,
        // a failed sync leaves the local change in place.
        String result = HttpRequest.post("https://eartag.sync-service.example/api/manage2/config/updateWarning")
                .header(Header.CONTENT_TYPE, "application/json")
                .body(paramMap.toJSONString())
                .timeout(30000)
                .execute().body();

        return new Result(ResultCode.SUCCESS, result);
    }
}
