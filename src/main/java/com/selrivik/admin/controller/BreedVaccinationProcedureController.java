/*
 * Exposes list, add, edit and remove endpoints for breed vaccination procedures. Each is a
 * one-line pass-through to the procedure service, which builds the Result that is returned as-is.
 * The list and remove endpoints take a raw string map from the JSON body, while add and edit bind
 * the body straight to the entity.
 */
package com.selrivik.admin.controller;

import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.BreedVaccinationProcedure;
import com.selrivik.admin.service.IBreedVaccinationProcedureService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The mappings declare no HTTP method, so any verb reaches them, but each one needs a JSON request
 * body to bind.
 */
@RestController
@RequestMapping("/breed-vaccination-procedure")
@CrossOrigin
public class BreedVaccinationProcedureController {

	@Autowired
	private IBreedVaccinationProcedureService procedureService;
	
	//列表
	@RequestMapping("/listPage")
	public Result listPage(@RequestBody Map<String, String> paramsMap) {
		return procedureService.listPage(paramsMap);
	}
	
	//新增
	@RequestMapping("/add")
	public Result add(@RequestBody BreedVaccinationProcedure procedure) {
		return procedureService.add(procedure);
	}
	
	//编辑
	@RequestMapping("/edit")
	public Result edit(@RequestBody BreedVaccinationProcedure procedure) {
		return procedureService.edit(procedure);
	}
	
	//删除
	@RequestMapping("/remove")
	public Result remove(@RequestBody Map<String, String> paramsMap) {
		return procedureService.remove(paramsMap);
	}
	
}
