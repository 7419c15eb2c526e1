/*
 * Serves vaccination records for one farm through three endpoints. A paged, filtered listing is
 * built directly with MyBatis-Plus, a screen summary is delegated to the record service, and a
 * per-sheep history first checks that the sheep exists in the sheep info table. Every endpoint
 * reads its filters from a string map in the JSON body, and farmId scopes each query.
 */
package com.selrivik.admin.controller;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.BreedVaccinationRecord;
import com.selrivik.admin.entity.ProtSheepInfo;
import com.selrivik.admin.service.IBreedVaccinationRecordService;
import com.selrivik.admin.service.IProtSheepInfoService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/breed-vaccination-record")
@CrossOrigin
public class BreedVaccinationRecordController {
	
	@Autowired
	private IBreedVaccinationRecordService recordService;
	
	@Autowired
	private IProtSheepInfoService sheepInfoService;

	@RequestMapping("/listPage") 
	public Result listPage(@RequestBody Map<String, String> paramsMap) {
		String farmId = paramsMap.get("farmId");
		String pageNum = paramsMap.get("pageNum");
		String pageSize = paramsMap.get("pageSize");
		String sheepId = paramsMap.get("sheepId");
		String batchNum = paramsMap.get("batchNum");
		String isBatch = paramsMap.get("isBatch");
		// A blank or missing pageNum resets both paging values, so a request with only a page size
		// still gets 20 rows on page 1; for example, {pageSize:"50"} becomes page 1, size 20.
		if("".equals(pageNum) || null == pageNum) {
        	pageNum = "1";
        	pageSize = "20";
        }
		// When pageNum was given, only a blank pageSize falls back to 20; for example,
		// {pageNum:"3"} yields page 3 of 20 rows.
		if("".equals(pageSize) || null == pageSize) {
        	pageSize = "20";
        }
        //分页所有列表
        Page<BreedVaccinationRecord> page = new Page<BreedVaccinationRecord>(Integer.parseInt(pageNum), Integer.parseInt(pageSize));
		QueryWrapper<BreedVaccinationRecord> queryWrapper = new QueryWrapper<BreedVaccinationRecord>();
		// farm_id and is_batch are always equality filters, while sheep_id and batch_num add LIKE
		// conditions only when non-blank, so part of an ID is enough to match.
		queryWrapper.eq("farm_id", farmId).eq("is_batch", isBatch)
		.like(StringUtils.isNotBlank(sheepId), "sheep_id", sheepId)
		.like(StringUtils.isNotBlank(batchNum), "batch_num", batchNum);
		return new Result(ResultCode.SUCCESS,recordService.page(page,queryWrapper));
	}
	
	@RequestMapping("/listScreen")
	public Result listScreen(@RequestBody Map<String, String> paramsMap) {
		return recordService.listScreen(paramsMap);
	}
	
	@RequestMapping("/listById")
	public Result listById(@RequestBody Map<String, String> paramsMap) {
		String farmId = paramsMap.get("farmId");
		String sheepId = paramsMap.get("sheepId");
		ProtSheepInfo sheepInfo = sheepInfoService.getOne(new QueryWrapper<ProtSheepInfo>().eq("farm_id", farmId).eq("sheep_id", sheepId));
		List<BreedVaccinationRecord> list = new ArrayList<BreedVaccinationRecord>();
		// An unknown sheep skips the record query and returns an empty list rather than an error.
		if(ObjectUtil.isNotEmpty(sheepInfo)){
			QueryWrapper<BreedVaccinationRecord> queryWrapper = new QueryWrapper<BreedVaccinationRecord>();
			queryWrapper.eq("farm_id", farmId).eq("sheep_id", sheepInfo.getSheepId());
			list = recordService.list(queryWrapper);
		}
		return new Result(ResultCode.SUCCESS, list);
	}
	
}
