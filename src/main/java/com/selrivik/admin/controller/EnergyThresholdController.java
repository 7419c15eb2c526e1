/*
 * Exposes the energy threshold settings. list forwards the JSON body's string map to the threshold
 * service's listThreshold. addAndEdit binds the body to an EnergyThreshold entity and hands it to
 * the service's single addAndEdit call. Both return the service's Result unchanged.
 */
package com.selrivik.admin.controller;

import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.EnergyThreshold;
import com.selrivik.admin.service.IEnergyThresholdService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/energy-threshold")
@CrossOrigin
public class EnergyThresholdController {

	@Autowired
	private IEnergyThresholdService thresholdService;
	
	@RequestMapping("/list")
	public Result list(@RequestBody Map<String, String> paramsMap) {
		return thresholdService.listThreshold(paramsMap);
	}
	
	@RequestMapping("/addAndEdit")
	public Result addAndEdit(@RequestBody EnergyThreshold threshold) {
		return thresholdService.addAndEdit(threshold);
	}
	
}
