package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.common.utils.Result;
import com.selrivik.admin.entity.Farm;

/**
 * <p>
 * 农场 服务类
 * </p>
 */
public interface IFarmService extends IService<Farm> {

    Result getFarm(Integer userId);

    Result add(Farm entity);
}
