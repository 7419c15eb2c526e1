package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.SysCameraArea;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 摄像头区域 服务类
 * </p>
 *
 */
public interface ISysCameraAreaService extends IService<SysCameraArea> {

    /**
     * Takes an Object-valued map, unlike the String maps used elsewhere.
     */
    Result cameraList(Map<String, Object> params);

    /**
     * farmId is a String here, while the farm lookups below take an Integer farmId.
     */
    Result removeIds(List<Integer> ids, String farmId);

    Result listAndCamera(Integer farmId);

    Result listScreenCamera(Integer farmId);
}
