/*
 * Declares the device operations that DeviceController delegates to, each answering with a Result.
 */
package com.selrivik.admin.device.service;

import com.selrivik.common.utils.Result;

import java.io.UnsupportedEncodingException;

public interface IDevice {
    Result newDevice(String deviceName, String deviceCode, String deviceType, String factory,
            String worker, String mainParams, Integer state, String record, Integer farmId) throws UnsupportedEncodingException;

    Result editDevice(String deviceName, String deviceCode, String deviceType, String factory,
            String worker, String mainParams, Integer state, String record, Integer farmId, Integer id
    ) throws UnsupportedEncodingException;

    Result removeDevice(Integer id, Integer farmId) throws UnsupportedEncodingException;

    /**
     * ids arrives as the raw comma-separated request string, for example "3,5,9", and the
     * implementation splits and parses it.
     */
    Result removeBatchDevice(String ids, Integer farmId) throws UnsupportedEncodingException;

    /**
     * pageNo is 1-based; any filter argument may be null, meaning that filter is not applied.
     */
    Result listDevice(String deviceName, String deviceCode, String deviceType, String factory,
                      String worker, Integer state, Integer farmId, String startDateText, String endDateText,
                      Integer pageNo, Integer pageSize
    );

    Result getCountDeviceFailureRate(Integer farmId, Integer bit);
}
