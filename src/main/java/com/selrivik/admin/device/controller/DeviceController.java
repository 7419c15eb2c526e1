/*
 * Exposes the farm device operations under /device as HTTP endpoints and passes each bound request
 * parameter unchanged to the injected IDevice service, returning its Result as the response body.
 * Create, edit and the two removals are POST routes, while listing and the failure-rate count are
 * GET routes. The controller keeps no state besides the service reference. Apart from Spring's
 * required-parameter check, all validation, persistence and any sync to a farm happen in the
 * service.
 */
package com.selrivik.admin.device.controller;

import com.selrivik.admin.device.service.IDevice;
import com.selrivik.common.utils.Result;

import java.io.UnsupportedEncodingException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 牧场设备
 */
@RestController
@RequestMapping("/device")
public class DeviceController {

    /**
     * Injected service that every endpoint here delegates to; it carries all persistence and sync
     * logic.
     */
    @Autowired
    private IDevice device;

    /**
     * deviceName, deviceCode and farmId are required, so Spring rejects a request missing any of
     * them with a 400 before the service runs; the other fields may be absent and reach the
     * service as null.
     */
    @PostMapping("/newDevice")
    public Result newDevice(@RequestParam(name = "deviceName") String deviceName,
                            @RequestParam(name = "deviceCode") String deviceCode,
                            @RequestParam(name = "deviceType", required = false) String deviceType,
                            @RequestParam(name = "factory", required = false) String factory,
                            @RequestParam(name = "worker", required = false) String worker,
                            @RequestParam(name = "mainParams", required = false) String mainParams,
                            @RequestParam(name = "state", required = false) Integer state,
                            @RequestParam(name = "record", required = false) String record,
                            @RequestParam(name = "farmId") Integer farmId) throws UnsupportedEncodingException {
        return device.newDevice(deviceName, deviceCode, deviceType, factory, worker, mainParams, state, record, farmId);
    }

    /**
     * Takes the same fields as creation plus the row id; in DeviceImpl an optional field left out
     * arrives as null and overwrites the stored value rather than leaving it unchanged.
     */
    @PostMapping("/editDevice")
    public Result editDevice(@RequestParam(name = "deviceName") String deviceName,
                             @RequestParam(name = "deviceCode") String deviceCode,
                             @RequestParam(name = "deviceType", required = false) String deviceType,
                             @RequestParam(name = "factory", required = false) String factory,
                             @RequestParam(name = "worker", required = false) String worker,
                             @RequestParam(name = "mainParams", required = false) String mainParams,
                             @RequestParam(name = "state", required = false) Integer state,
                             @RequestParam(name = "record", required = false) String record,
                             @RequestParam(name = "farmId") Integer farmId,
                             @RequestParam(name = "id") Integer id) throws UnsupportedEncodingException {
        return device.editDevice(deviceName, deviceCode, deviceType, factory, worker, mainParams, state, record, farmId, id);
    }

    /**
     * The reply carries no data on success; an id with no row yields the service's 10001 failure
     * Result.
     */
    @PostMapping("/removeDevice")
    public Result removeDevice(@RequestParam(name = "id") Integer id,
                               @RequestParam(name = "farmId") Integer farmId) throws UnsupportedEncodingException {
        return device.removeDevice(id, farmId);
    }

    /**
     * ids is one comma-separated string such as "3,5,9"; DeviceImpl parses each piece as an
     * integer, so a blank or non-numeric piece fails the request, and only ids whose device
     * belongs to farmId are deleted.
     */
    @PostMapping("/removeBatichDevice")
    public Result removeBatchDevice(@RequestParam(name = "ids") String ids,
                                     @RequestParam(name = "farmId") Integer farmId) throws UnsupportedEncodingException {
        return device.removeBatchDevice(ids, farmId);
    }

    /**
     * Every filter is optional and applied only when present; pageNo is 1-based with defaults
     * pageNo 1 and pageSize 10, and the service converts it to Spring's 0-based page, so pageNo 0
     * makes PageRequest.of throw there.
     */
    @GetMapping("/listDevice")
    public Result listDevice(@RequestParam(name = "deviceName", required = false) String deviceName,
                             @RequestParam(name = "deviceCode", required = false) String deviceCode,
                             @RequestParam(name = "deviceType", required = false) String deviceType,
                             @RequestParam(name = "factory", required = false) String factory,
                             @RequestParam(name = "worker", required = false) String worker,
                             @RequestParam(name = "state", required = false) Integer state,
                             @RequestParam(name = "farmId", required = false) Integer farmId,
                             @RequestParam(name = "startDateText", required = false) String startDateText,
                             @RequestParam(name = "endDateText", required = false) String endDateText,
                             @RequestParam(name = "pageNo", defaultValue = "1") Integer pageNo,
                             @RequestParam(name = "pageSize", defaultValue = "10") Integer pageSize) {
        return device.listDevice(deviceName, deviceCode, deviceType, factory, worker, state, farmId,
                startDateText, endDateText, pageNo, pageSize);
    }

    /**
     * bit is optional; DeviceImpl treats null or 0 as 2 and passes it to its rate formatter along
     * with the failed and total counts for farmId.
     */
    @GetMapping("/getCountDeviceFailureRate")
    public Result getCountDeviceFailureRate(@RequestParam(name = "farmId") Integer farmId,
                                            @RequestParam(name = "bit", required = false) Integer bit) {
        return device.getCountDeviceFailureRate(farmId, bit);
    }
}
