/*
 * Serves farm dashboard and livestock queries by combining ProtSheepInfo rows, vaccination records
 * and buildings read through MyBatis-Plus mappers with readings fetched over HTTP from a remote
 * tag service. Each public query takes a string map whose farmId scopes either the database filter
 * or the remote request. Most wrap their answer in a success Result; the two warning methods
 * instead pass the remote body through as a raw string. Per-sheep readings come from the first
 * element of data.records in the remote response, so several methods make one blocking POST per
 * sheep, each with a 30-second timeout. A scheduled job delegates to the mapper once at startup
 * and then daily at midnight.
 */
package com.selrivik.admin.service.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.http.Header;
import cn.hutool.http.HttpRequest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.BaseBuilding;
import com.selrivik.admin.entity.BreedVaccinationRecord;
import com.selrivik.admin.entity.ProtSheepInfo;
import com.selrivik.admin.entity.TreeSheepInfo;
import com.selrivik.admin.entity.vo.ProtSheepScreenVo;
import com.selrivik.admin.mapper.BaseBuildingMapper;
import com.selrivik.admin.mapper.BreedVaccinationRecordMapper;
import com.selrivik.admin.mapper.ProtSheepInfoMapper;
import com.selrivik.admin.service.IProtSheepInfoService;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

/**
 * Spring service bean. Through ServiceImpl it also holds baseMapper, which updateDayAge uses; the
 * query methods use the separately injected sheepInfoMapper of the same mapper type.
 */
@Service
public class ProtSheepInfoServiceImpl extends ServiceImpl<ProtSheepInfoMapper, ProtSheepInfo> implements IProtSheepInfoService {

    @Autowired
    private ProtSheepInfoMapper sheepInfoMapper;

    /**
     * Counts vaccination rows for sheepList, matched either by sheep id or by batch number.
     */
    @Autowired
    private BreedVaccinationRecordMapper recordMapper;

    /**
     * Read by stockList to total the column numbers of the farm's buildings.
     */
    @Autowired
    private BaseBuildingMapper buildingMapper;

    /**
     * Returns one page of the farm's sheep. The farmId equality filter is added unconditionally,
     * while sheepId (partial match), sheepType and isBatch are applied only when not blank.
     */
    @Override
    public Result listPage(Map<String, String> paramsMap) {
        String pageNum = paramsMap.get("pageNum");
        String pageSize = paramsMap.get("pageSize");
        String farmId = paramsMap.get("farmId");
        String sheepId = paramsMap.get("sheepId");
        String isBatch = paramsMap.get("isBatch");
        String sheepType = paramsMap.get("sheepType");
        // A blank pageNum resets both values, so a request with no pageNum and pageSize 50 still
        // yields page 1 of size 20.
        if ("".equals(pageNum) || null == pageNum) {
            pageNum = "1";
            pageSize = "20";
        }
        // Covers a given pageNum with a blank pageSize. Non-numeric values make parseInt throw
        // NumberFormatException.
        if ("".equals(pageSize) || null == pageSize) {
            pageSize = "20";
        }
        // Page numbers are 1-based in MyBatis-Plus Page, and the page returned by selectPage
        // carries both the records and the total.
        Page<ProtSheepInfo> page = new Page<>(Integer.parseInt(pageNum), Integer.parseInt(pageSize));
        QueryWrapper<ProtSheepInfo> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("farm_id", farmId)
                .like(StringUtils.isNotBlank(sheepId), "sheep_id", sheepId)
                .eq(StringUtils.isNotBlank(sheepType), "sheep_type", sheepType)
                .eq(StringUtils.isNotBlank(isBatch), "is_batch", isBatch);
        return new Result(ResultCode.SUCCESS, sheepInfoMapper.selectPage(page, queryWrapper));
    }

    /**
     * Buckets the farm's sheep still on site (is_leave 0) into four age bands by sheepDay and
     * returns the count in each band.
     */
    @Override
    public Result sheepDetail(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        List<ProtSheepInfo> protSheepInfos = sheepInfoMapper.selectList(new QueryWrapper<ProtSheepInfo>().eq("farm_id", farmId)
                .eq("is_leave", 0));
        Integer day1 = 0;
        Integer day2 = 0;
        Integer day3 = 0;
        Integer day4 = 0;
        JSONObject jsonObject = new JSONObject();
        if (protSheepInfos.size() != 0) {
            for (ProtSheepInfo protSheepInfo : protSheepInfos) {
                // The bands are 0–60, 61–180, 181–360 and over 360 days. The tests do not overlap,
                // so each sheep lands in exactly one band: sheepDay 60 goes to day1, 61 to day2,
                // 360 to day3 and 361 to day4.
                if (protSheepInfo.getSheepDay() < 61) {
                    day1++;
                }
                if (protSheepInfo.getSheepDay() < 181 && protSheepInfo.getSheepDay() > 60) {
                    day2++;
                }
                if (protSheepInfo.getSheepDay() < 361 && protSheepInfo.getSheepDay() > 180) {
                    day3++;
                }
                if (protSheepInfo.getSheepDay() > 360) {
                    day4++;
                }
            }
            jsonObject.put("day1", day1);
            jsonObject.put("day2", day2);
            jsonObject.put("day3", day3);
            jsonObject.put("day4", day4);
        } else {
            // With no rows the counts are put as the string "0", whereas the loop branch puts
            // numbers, so JSON consumers see "0" in one case and 0 in the other.
            jsonObject.put("day1", "0");
            jsonObject.put("day2", "0");
            jsonObject.put("day3", "0");
            jsonObject.put("day4", "0");
        }
        return new Result(ResultCode.SUCCESS, jsonObject);
    }

    @Override
    public Result stockDetail(Map<String, String> paramsMap) {

        return null;
    }

    /**
     * Tallies every sheep row of the farm, including departed ones. Rows with is_leave 1 go to
     * isLeaveCount. All other rows go into count and, by sheep type, into goodsCount (type 0) or
     * the female and male counts (type 1, split on sex).
     */
    @Override
    public Result stockCount(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        List<ProtSheepInfo> protSheepInfos = sheepInfoMapper.selectList(new QueryWrapper<ProtSheepInfo>().eq("farm_id", farmId));
        Integer count = 0;
        Integer femaleCount = 0;
        Integer maleCount = 0;
        Integer goodsCount = 0;
        Integer isLeaveCount = 0;
        JSONObject jsonObject = new JSONObject();
        if (protSheepInfos.size() != 0) {
            for (ProtSheepInfo protSheepInfo : protSheepInfos) {
                // For rows (departed), (type 0) and (type 1, sex 0), the result is count 2,
                // goodsCount 1, femaleCount 1, maleCount 0 and isLeaveCount 1. A row of any other
                // type lands only in count, so count can exceed the sum of the three type counts.
                if (protSheepInfo.getIsLeave() == 1) {
                    isLeaveCount++;
                } else {
                    if (protSheepInfo.getSheepType() == 0) {
                        goodsCount++;
                    } else if (protSheepInfo.getSheepType() == 1) {
                        // Any sex value other than 0 counts as male.
                        if (protSheepInfo.getSex() == 0) {
                            femaleCount++;
                        } else {
                            maleCount++;
                        }
                    }
                    count++;
                }
            }
            jsonObject.put("count", count);
            jsonObject.put("femaleCount", femaleCount);
            jsonObject.put("maleCount", maleCount);
            jsonObject.put("goodsCount", goodsCount);
            jsonObject.put("isLeaveCount", isLeaveCount);
        } else {
            jsonObject.put("count", 0);
            jsonObject.put("femaleCount", 0);
            jsonObject.put("maleCount", 0);
            jsonObject.put("goodsCount", 0);
            jsonObject.put("isLeaveCount", 0);
        }
        return new Result(ResultCode.SUCCESS, jsonObject);
    }

    /**
     * Builds the screen view for one sheep from its stored fields, the latest activity value from
     * the tag service and a vaccinated flag from vaccination records. When no sheep matches, an
     * empty ProtSheepScreenVo is returned with success.
     */
    @Override
    public Result sheepList(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String sheepId = paramsMap.get("sheepId");
        QueryWrapper<ProtSheepInfo> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("farm_id", farmId).eq("sheep_id", sheepId);
        // selectOne expects at most one row for the farm and sheep id pair; MyBatis-Plus throws
        // when more than one matches.
        ProtSheepInfo sheepInfo = sheepInfoMapper.selectOne(queryWrapper);
        ProtSheepScreenVo screenVo = new ProtSheepScreenVo();
        if (ObjectUtil.isNotEmpty(sheepInfo)) {
            screenVo.setSheepId(sheepInfo.getSheepId());
            screenVo.setInspectResult(sheepInfo.getInspectResult());
            screenVo.setSheepVariety(sheepInfo.getSheepVariety());
            screenVo.setUnitName(sheepInfo.getUnitName());
            screenVo.setSheepDay(sheepInfo.getSheepDay());
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("farmId", farmId);
            // The sheep id is sent as the earmark, and only the first record of the first page of
            // 20 is read below.
            jsonObject2.put("earmark", sheepInfo.getSheepId());
            jsonObject2.put("pageNo", 1);
            jsonObject2.put("pageSize", 20);
            jsonObject2.put("status", "");
            String result = HttpRequest.post("https://tag-service.example/api/manage2/eartagRegister/listUserEartagData")
                    .header(Header.CONTENT_TYPE, "application/json")
                    .body(jsonObject2.toJSONString())
                    .timeout(30000)
                    .execute().body();
            System.out.println(result);
            JSONObject jsonObject = JSON.parseObject(result);
            // The response is expected in the form {data:{records:[...]}}. act is taken as a
            // string from actRange of the first record, or set to "0" when records is empty.
            JSONObject data = (JSONObject) jsonObject.get("data");
            JSONArray records = data.getJSONArray("records");
            if(records.size()!=0){
                JSONObject record = (JSONObject) records.get(0);
                screenVo.setAct(record.get("actRange").toString());
            } else {
                screenVo.setAct("0");
            }
            Integer count = 0;
                // Unbatched sheep (isBatch 0) are matched on their own sheep_id and batched ones
                // on batch_num. A single vaccination record for a batch therefore marks every
                // sheep in that batch as vaccinated.
                if (sheepInfo.getIsBatch() == 0) {
                    count = recordMapper.selectCount(new QueryWrapper<BreedVaccinationRecord>().eq("farm_id", farmId).eq("sheep_id", sheepInfo.getSheepId()));
                } else {
                    count = recordMapper.selectCount(new QueryWrapper<BreedVaccinationRecord>().eq("farm_id", farmId).eq("batch_num", sheepInfo.getBatchNum()));
                }
                // A count of zero sets the text for not vaccinated; any positive count sets the
                // text for vaccinated.
                if(count == 0){
                    screenVo.setVaccinationResult("未接种");
                } else {
                    screenVo.setVaccinationResult("已接种");
                }
        }
        return new Result(ResultCode.SUCCESS, screenVo);
    }

    /**
     * Returns one JSON object per matching sheep of the farm, or for all of them when sheepId is
     * blank, merging stored fields with the first remote record. Departed sheep are not filtered
     * out here.
     */
    @Override
    public Result sheepInfoList(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String sheepId = paramsMap.get("sheepId");
        QueryWrapper<ProtSheepInfo> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("farm_id", farmId)
                .eq(StringUtils.isNotBlank(sheepId), "sheep_id", sheepId);
        List<ProtSheepInfo> sheepInfos = sheepInfoMapper.selectList(queryWrapper);
        JSONArray jsonArray = new JSONArray();
        if (sheepInfos.size() != 0) {
            for (ProtSheepInfo sheepInfo : sheepInfos) {
                JSONObject paramMap = new JSONObject();
                paramMap.put("farmId", farmId);
                paramMap.put("earmark", sheepInfo.getSheepId());
                paramMap.put("status", "");
                paramMap.put("pageNo", 1);
                paramMap.put("pageSize", 20);
                // One blocking request is made per sheep, each with a 30-second timeout, so
                // response time grows with the number of sheep matched.
                String result = HttpRequest.post("https://tag-service.example/api/manage2/eartagRegister/listUserEartagData")
                        .header(Header.CONTENT_TYPE, "application/json")
                        .body(paramMap.toJSONString())
                        .timeout(30000)
                        .execute().body();
                JSONObject jsonObject = JSON.parseObject(result);
                JSONObject data = (JSONObject) jsonObject.get("data");
                JSONArray records = data.getJSONArray("records");
                JSONObject object = new JSONObject();
                object.put("sex", sheepInfo.getSex());
                object.put("sheepVariety", sheepInfo.getSheepVariety());
                object.put("unitName", sheepInfo.getUnitName());
                object.put("sheepId", sheepInfo.getSheepId());
                object.put("day", sheepInfo.getSheepDay());
                if (records.size() != 0) {
                    JSONObject record = (JSONObject) records.get(0);
                    // The key hum carries the record's earTemp1 value and act carries actRange.
                    // Both fall back to 0 when the tag service has no record for this earmark.
                    object.put("hum", record.get("earTemp1"));
                    object.put("act", record.get("actRange"));
                } else {
                    object.put("hum", 0);
                    object.put("act", 0);
                }
                jsonArray.add(object);
            }
        }
        return new Result(ResultCode.SUCCESS, jsonArray);
    }

    /**
     * Summarises the farm for a stock panel. count is the number of sheep on site and buildCount
     * is the sum of columnNum over the farm's buildings. earmarkCount is the on-site sheep with a
     * non-blank id and at least one remote record, and errorCount is those whose first record
     * reports earTemp1 above 37.5.
     */
    @Override
    public Result stockList(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        List<ProtSheepInfo> sheepInfos = sheepInfoMapper.selectList(new QueryWrapper<ProtSheepInfo>().eq("farm_id", farmId)
                .eq("is_leave", 0));
        Integer earmarkCount = 0;
        Integer buildCount = 0;
        Integer errorCount = 0;
        QueryWrapper<BaseBuilding> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("farm_id", farmId);
        List<BaseBuilding> buildings = buildingMapper.selectList(queryWrapper);
        if(buildings.size()!=0){
            for (BaseBuilding building : buildings) {
                // Each step unboxes columnNum and adds it to the total; for example, buildings
                // with 4 and 6 columns give a buildCount of 10.
                buildCount = buildCount +  building.getColumnNum();
            }
        }
        if (sheepInfos.size() != 0) {
            for (ProtSheepInfo sheepInfo : sheepInfos) {
                // Sheep with a blank id are skipped without a request but are still included in
                // count, because count is the size of the whole list.
                if (StringUtils.isNotBlank(sheepInfo.getSheepId())) {
                    JSONObject paramMap = new JSONObject();
                    paramMap.put("farmId", farmId);
                    paramMap.put("earmark", sheepInfo.getSheepId());
                    paramMap.put("status", "");
                    paramMap.put("pageNo", 1);
                    paramMap.put("pageSize", 20);
                    String result = HttpRequest.post("https://tag-service.example/api/manage2/eartagRegister/listUserEartagData")
                            .header(Header.CONTENT_TYPE, "application/json")
                            .body(paramMap.toJSONString())
                            .timeout(30000)
                            .execute().body();
                    JSONObject jsonObject = JSON.parseObject(result);
                    JSONObject data = (JSONObject) jsonObject.get("data");
                    JSONArray records = data.getJSONArray("records");
                    if (records.size() != 0) {
                        JSONObject record = (JSONObject) records.get(0);
                        // earTemp1 goes through toString and Double.valueOf, so a number or a
                        // numeric string both parse. A value of exactly 37.5 is not over the
                        // limit; 37.6 is.
                        if (Double.valueOf(record.get("earTemp1").toString()) > 37.5) {
                            errorCount++;
                        }
                        earmarkCount++;
                    }
                }
            }
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count", sheepInfos.size());
        jsonObject.put("buildCount", buildCount);
        jsonObject.put("earmarkCount", earmarkCount);
        jsonObject.put("errorCount", errorCount);
        return new Result(ResultCode.SUCCESS, jsonObject);
    }

    /**
     * Averages the first remote record of each on-site sheep with a non-blank id. It returns the
     * mean ear temperature formatted to two decimals, the mean actRange as an integer, the number
     * of sheep with a record and the number reading above 37.5.
     */
    @Override
    public Result middleCount(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        Integer errorCount = 0;
        Integer earmarkCount = 0;
        double temp = 0;
        Integer act = 0;
        JSONObject object = new JSONObject();
        DecimalFormat def = new DecimalFormat("0.00");
        List<ProtSheepInfo> sheepInfos = sheepInfoMapper.selectList(new QueryWrapper<ProtSheepInfo>().eq("farm_id", farmId)
                .eq("is_leave", 0));
        if (sheepInfos.size() != 0) {
            for (ProtSheepInfo sheepInfo : sheepInfos) {
                if (StringUtils.isNotBlank(sheepInfo.getSheepId())) {
                    JSONObject paramMap = new JSONObject();
                    paramMap.put("farmId", farmId);
                    paramMap.put("earmark", sheepInfo.getSheepId());
                    paramMap.put("status", "");
                    paramMap.put("pageNo", 1);
                    paramMap.put("pageSize", 20);
                    String result = HttpRequest.post("https://tag-service.example/api/manage2/eartagRegister/listUserEartagData")
                            .header(Header.CONTENT_TYPE, "application/json")
                            .body(paramMap.toJSONString())
                            .timeout(30000)
                            .execute().body();
                    System.out.println(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    JSONObject data = (JSONObject) jsonObject.get("data");
                    JSONArray records = data.getJSONArray("records");
                    if (records.size() != 0) {
                        JSONObject record = (JSONObject) records.get(0);
                        if (Double.valueOf(record.get("earTemp1").toString()) > 37.5) {
                            errorCount++;
                        }
                        // The sums cover only sheep that have a record, so sheep without a remote
                        // record do not dilute the averages.
                        temp += Double.valueOf(record.get("earTemp1").toString());
                        String actRange = record.get("actRange").toString();
                        act = act + Integer.parseInt(actRange);
                        earmarkCount++;
                    }
                }
            }
            // This guard avoids division by zero when no sheep returned a record. In that case
            // temp stays 0 and is output as "0.00".
            if (earmarkCount != 0) {
                // Integer division truncates: actRange values 10 and 15 give 25 / 2 = 12.
                // Temperatures 38.0 and 37.0 average to 37.5, formatted as "37.50", with
                // errorCount 1.
                act = act / earmarkCount;
                temp = temp / earmarkCount;
            }
        }
        object.put("earmarkCount", earmarkCount);
        object.put("temp", def.format(temp));
        object.put("act", act);
        object.put("errorCount", errorCount);
        return new Result(ResultCode.SUCCESS, object);
    }

    /**
     * Sends only the farmId to the tag service's activity average endpoint and returns the
     * top-level data array of its response unchanged.
     */
    @Override
    public Result listAct(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        HashMap<String, String> map = new HashMap<>();
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("farmId", farmId);
        // This header sets an explicit UTF-8 charset, and the false argument to headerMap tells
        // hutool not to override headers that are already set.
        map.put("Content-Type", "application/json;charset=utf-8");
        String result = HttpRequest.post("https://tag-service.example/api/manage2/eartag-hour-act/listActAvg")
                .headerMap(map, false)
                .body(jsonObject1.toJSONString())
                .timeout(30000)
                .execute().body();
        JSONObject jsonObject = JSON.parseObject(result);
        JSONArray records = jsonObject.getJSONArray("data");
        return new Result(ResultCode.SUCCESS, records);
    }

    /**
     * Follows the same pattern as listAct against a different endpoint: it sends only the farmId
     * and returns the data array from the response.
     */
    @Override
    public Result listTemp(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        JSONObject paramMap = new JSONObject();
        paramMap.put("farmId", farmId);
        String result = HttpRequest.post("https://tag-service.example/api/manage2/pig/allHealthy2")
                .header(Header.CONTENT_TYPE, "application/json")
                .body(paramMap.toJSONString())
                .timeout(30000)
                .execute().body();
        JSONObject jsonObject = JSON.parseObject(result);
        JSONArray records = jsonObject.getJSONArray("data");
        return new Result(ResultCode.SUCCESS, records);
    }

    /**
     * Returns the remote response body as a raw string without parsing it, so callers receive the
     * service's own envelope rather than a Result.
     */
    @Override
    public String listWarning(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        HashMap<String, String> map = new HashMap<>();
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("farmId", farmId);
        map.put("Content-Type", "application/json;charset=utf-8");
        String result = HttpRequest.post("https://tag-service.example/api/manage2/pig/listWarning")
                .headerMap(map, false)
                .body(jsonObject1.toJSONString())
                .timeout(30000)
                .execute().body();
        return result;
    }

    /**
     * Paged variant of listWarning. pageNum and pageSize are copied from the caller's map as
     * strings, unchecked and possibly null, and the raw body is returned.
     */
    @Override
    public String listWarning2(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        HashMap<String, String> map = new HashMap<>();
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("farmId", farmId);
        jsonObject1.put("pageNum", paramsMap.get("pageNum"));
        jsonObject1.put("pageSize", paramsMap.get("pageSize"));
        map.put("Content-Type", "application/json;charset=utf-8");
        String result = HttpRequest.post("https://tag-service.example/api/manage2/pig/listWarning2")
                .headerMap(map, false)
                .body(jsonObject1.toJSONString())
                .timeout(30000)
                .execute().body();
        System.out.println(result);
        return result;
    }

    /**
     * Builds a TreeSheepInfo for an on-site sheep of the farm and attaches any ancestors found by
     * sheep id. A root that does not match returns an empty tree with success.
     */
    @Override
    public Result pedigree(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String sheepId = paramsMap.get("sheepId");
        QueryWrapper<ProtSheepInfo> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("farm_id", farmId)
                .eq("sheep_id", sheepId)
                .eq("is_leave", 0);
        ProtSheepInfo sheepInfo = sheepInfoMapper.selectOne(queryWrapper);
        TreeSheepInfo treeSheepInfo = new TreeSheepInfo();
        if (ObjectUtil.isNotEmpty(sheepInfo)) {
            treeSheepInfo.setDayNum(sheepInfo.getSheepDay());
            treeSheepInfo.setSex(sheepInfo.getSex());
            treeSheepInfo.setSheepId(sheepInfo.getSheepId());
            treeSheepInfo.setSheepVariety(sheepInfo.getSheepVariety());
            treeSheepInfo.setUnitName(sheepInfo.getUnitName());
            treeSheepInfo.setId(sheepInfo.getId());
            // The tree is at most two generations deep and follows straight lines only: mother
            // then her mother, father then his father. Paternal grandmother and maternal
            // grandfather are never looked up. A parent id with no row of its own is left out.
            ProtSheepInfo mother = StringUtils.isBlank(sheepInfo.getSheepMother()) ? null
                    : sheepInfoMapper.selectOne(new QueryWrapper<ProtSheepInfo>().eq("sheep_id", sheepInfo.getSheepMother()));
            // Ancestor lookups match on sheep_id alone, without the farm and is_leave filters used
            // for the root, so a departed parent or one stored under another farm is still found.
            // If more than one row has that id, selectOne throws.
            if (mother != null) {
                // Each node copies the same six fields: day age, sex, sheep id, variety, unit name
                // and id.
                TreeSheepInfo treeSheepInfo1 = new TreeSheepInfo();
                treeSheepInfo1.setDayNum(mother.getSheepDay());
                treeSheepInfo1.setSex(mother.getSex());
                treeSheepInfo1.setSheepId(mother.getSheepId());
                treeSheepInfo1.setSheepVariety(mother.getSheepVariety());
                treeSheepInfo1.setUnitName(mother.getUnitName());
                treeSheepInfo1.setId(mother.getId());
                treeSheepInfo.setMotherSheep(treeSheepInfo1);
                ProtSheepInfo grandma = StringUtils.isBlank(mother.getSheepMother()) ? null
                        : sheepInfoMapper.selectOne(new QueryWrapper<ProtSheepInfo>().eq("sheep_id", mother.getSheepMother()));
                if (grandma != null) {
                    TreeSheepInfo treeSheepInfo2 = new TreeSheepInfo();
                    treeSheepInfo2.setDayNum(grandma.getSheepDay());
                    treeSheepInfo2.setSex(grandma.getSex());
                    treeSheepInfo2.setSheepId(grandma.getSheepId());
                    treeSheepInfo2.setSheepVariety(grandma.getSheepVariety());
                    treeSheepInfo2.setUnitName(grandma.getUnitName());
                    treeSheepInfo2.setId(grandma.getId());
                    treeSheepInfo1.setMotherSheep(treeSheepInfo2);
                }
            }

            ProtSheepInfo father = StringUtils.isBlank(sheepInfo.getSheepFather()) ? null
                    : sheepInfoMapper.selectOne(new QueryWrapper<ProtSheepInfo>().eq("sheep_id", sheepInfo.getSheepFather()));
            if (father != null) {
                TreeSheepInfo treeSheepInfo1 = new TreeSheepInfo();
                treeSheepInfo1.setDayNum(father.getSheepDay());
                treeSheepInfo1.setSex(father.getSex());
                treeSheepInfo1.setSheepId(father.getSheepId());
                treeSheepInfo1.setSheepVariety(father.getSheepVariety());
                treeSheepInfo1.setUnitName(father.getUnitName());
                treeSheepInfo1.setId(father.getId());
                treeSheepInfo.setFatherSheep(treeSheepInfo1);
                ProtSheepInfo grandfa = StringUtils.isBlank(father.getSheepFather()) ? null
                        : sheepInfoMapper.selectOne(new QueryWrapper<ProtSheepInfo>().eq("sheep_id", father.getSheepFather()));
                if (grandfa != null) {
                    TreeSheepInfo treeSheepInfo2 = new TreeSheepInfo();
                    treeSheepInfo2.setDayNum(grandfa.getSheepDay());
                    treeSheepInfo2.setSex(grandfa.getSex());
                    treeSheepInfo2.setSheepId(grandfa.getSheepId());
                    treeSheepInfo2.setSheepVariety(grandfa.getSheepVariety());
                    treeSheepInfo2.setUnitName(grandfa.getUnitName());
                    treeSheepInfo2.setId(grandfa.getId());
                    treeSheepInfo1.setFatherSheep(treeSheepInfo2);
                }
            }
        }
        return new Result(ResultCode.SUCCESS, treeSheepInfo);
    }

    /**
     * Runs the mapper's updateDayAge statement once when the application is ready and again by
     * cron at 00:00:00 every day. The sheepDay values read by the other methods reflect the last
     * run.
     */
    @Override
    @EventListener(ApplicationReadyEvent.class)
    @Scheduled(cron = "0 0 0 * * ?")
    public void updateDayAge() {
        baseMapper.updateDayAge();
    }

    /**
     * Standalone entry point that sends one fixed earmark query to the tag service and prints the
     * raw response, without Spring or the database.
     */
    public static void main(String[] args) {
        JSONObject jsonObject2 = new JSONObject();
        jsonObject2.put("farmId", "330110007");
        jsonObject2.put("earmark", "1010003");
        jsonObject2.put("pageNo", 1);
        jsonObject2.put("pageSize", 20);
        jsonObject2.put("status", "");
        String body = HttpRequest.post("https://tag-service.example/api/manage2/eartagRegister/listUserEartagData")
                .header(Header.CONTENT_TYPE, "application/json")
                .body(jsonObject2.toJSONString())
                .timeout(30000)
                .execute().body();
        System.out.println(body);
    }
}
