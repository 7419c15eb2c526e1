/*
 * Bridges the farm admin UI to an external eartag platform and to the local earmark table. Four
 * endpoints proxy requests over HTTP to the platform: status counts, a paged tag list,
 * time-filtered readings and an online-status screen. They hand back its response body either as
 * raw text or parsed to JSON. The last two endpoints read and insert SheepEarmark rows scoped by
 * farmId, and nothing is shared between calls beyond the injected earmark service.
 */
package com.selrivik.admin.controller;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.http.Header;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.SheepEarmark;
import com.selrivik.admin.service.ISheepEarmarkService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin
@RestController
@RequestMapping("/admin/earmark")
public class EartagController {
	
	@Autowired
	private ISheepEarmarkService earmarkService;
	
	/**
	 * 耳标在线离线数量
	 */
	@RequestMapping("/earmarkCount")
	public String earmarkCount(@RequestBody Map<String, String> paramsMap) {
		String farmId = paramsMap.get("farmId");
		// farmId is parsed to an integer before it is appended to the query string, so a
		// non-numeric value fails here before any remote call is made.
		return HttpUtil.get("https://eartag.farm-platform.example/api/manage/device/getNowAllStatus?farmId="+Integer.parseInt(farmId)+"");
	}
	
	/**
	 * 耳标列表
	 */
	@RequestMapping("/earmarkList")
	public JSONObject earmarkList(@RequestBody Map<String, String> paramsMap) {
		String farmId = paramsMap.get("farmId");
		String earmark = paramsMap.get("earmark");
		// deviceCode, liveStatus and unitId are always sent empty, so the remote list is narrowed
		// only by farm, earmark and paging.
		String deviceCode = "";
		String liveStatus = "";
		String pageNo = paramsMap.get("pageNo");
		String pageSize = paramsMap.get("pageSize");
		// A blank pageNo resets both pageNo and pageSize, giving page 1 of 20; when pageNo is
		// given, pageSize passes through as received.
		if("".equals(pageNo) || null == pageNo) {
			pageNo = "1";
			pageSize ="20";
		}
		String unitId = "";
		JSONObject params = new JSONObject();
		params.put("farmId", farmId);
		params.put("earmark", earmark);
		params.put("deviceCode", deviceCode);
		params.put("liveStatus", liveStatus);
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		params.put("unitId", unitId);
		
		// The 30000 ms timeout lets a slow remote call hold this request for up to 30 seconds.
		String result = HttpRequest
				.get("https://eartag.farm-platform.example/api/manage2/eartagRegister/listFarmUnitEartagData")
				.header(Header.CONTENT_TYPE, "application/json")
				.form(params) // GET的参数放在查询串里
				.timeout(30000)
				.execute().body();
		return JSON.parseObject(result);
	}
	
	@RequestMapping("/earmarkDetail")
	public JSONObject earmarkDetail(@RequestBody Map<String, String> paramsMap) {
		String farmId = paramsMap.get("farmId");
		String earmark = paramsMap.get("earmark");
		String endDate = paramsMap.get("endDate");
		String endTime = paramsMap.get("endTime");
		String starTime = paramsMap.get("starTime");
		String startDate = paramsMap.get("startDate");
		
		// Unlike the list call, these filters go out as a JSON POST body, under the same key names
		// they were read with, including starTime.
		JSONObject params = new JSONObject();
		params.put("farmId", farmId);
		params.put("earmark", earmark);
		params.put("endDate", endDate);
		params.put("endTime", endTime);
		params.put("starTime", starTime);
		params.put("startDate", startDate);
		
		String result = HttpRequest
				.post("https://eartag.farm-platform.example/api/manage2/eartagData/getByTimeFilter")
				.header(Header.CONTENT_TYPE, "application/json")
				.body(params.toJSONString())
				.timeout(30000)
				.execute().body();
		return JSON.parseObject(result);
	}
	
	@RequestMapping("/earmarkScreen")
	public JSONObject earmarkScreen(@RequestBody Map<String, String> paramsMap) {
		String farmId = paramsMap.get("farmId");
		JSONObject params = new JSONObject();
		params.put("farmId", farmId);
		// The screen always asks for a fixed 7-day window, and callers cannot change it.
		params.put("days", 7);
		String result = HttpRequest.get("https://eartag.farm-platform.example/api/manage/eartag/listEartagOnlineAllStatus")
				.form(params) // GET的参数放在查询串里
				.header(Header.CONTENT_TYPE, "application/json")
				.timeout(30000)
				.execute().body();
		return JSON.parseObject(result);
	}
	
	
	@RequestMapping("/list")
	public Result list(@RequestBody Map<String, String> paramsMap) {
		String farmId = paramsMap.get("farmId");
		String isUser = paramsMap.get("isUser");
		QueryWrapper<SheepEarmark> queryWrapper = new QueryWrapper<SheepEarmark>();
		// isUser filters the is_use column only when non-blank; otherwise every earmark on the
		// farm is returned.
		queryWrapper.eq("farm_id", farmId).eq(StringUtils.isNotBlank(isUser), "is_use", isUser);
		return new Result(ResultCode.SUCCESS, earmarkService.list(queryWrapper));
	}
	
	@RequestMapping("/add")
	public Result add(@RequestBody Map<String, String> paramsMap) {
		String farmId = paramsMap.get("farmId");
		String earmark = paramsMap.get("earmark");
		
		QueryWrapper<SheepEarmark> queryWrapper = new QueryWrapper<SheepEarmark>();
		queryWrapper.eq("farm_id", farmId).eq("earmark", earmark);
		// Adding an earmark that already exists on the farm does nothing: a row is saved only when
		// none matches both farm and earmark, and success is returned either way. New tags start
		// with isUse 0.
		if(ObjectUtil.isEmpty(earmarkService.getOne(queryWrapper))) {
			SheepEarmark sheepEarmark = new SheepEarmark();
			sheepEarmark.setIsUse(0);
			sheepEarmark.setFarmId(Integer.parseInt(farmId));
			sheepEarmark.setEarmark(earmark);
			earmarkService.save(sheepEarmark);
		}
		return new Result(ResultCode.SUCCESS);
	}
}
