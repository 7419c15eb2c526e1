package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.SysCameraBrand;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 摄像头品牌 服务类
 * </p>
 */
public interface ISysCameraBrandService extends IService<SysCameraBrand> {
    /**
     * 分页查询
     * @param paramsMap
     * @return
     */
    Result listPage(Map<String, Object> paramsMap);

    /**
     * 支持批量删除
     * @param ids
     * @param farmId
     * @return
     */
    Result removeIds(List<Integer> ids, String farmId);
}
