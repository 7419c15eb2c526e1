/*
 * Declares the farm service: MyBatis-Plus CRUD on Farm, plus farm lookups by user id and creation,
 * each returning a Result.
 */
package com.selrivik.admin.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.system.entity.Farm;
import com.selrivik.common.utils.Result;

/**
 * <p>
 * 农场信息表 服务类
 * </p>
 *
 */
public interface IFarmService extends IService<Farm> {
    Result getFarm(Integer userId);

    Result add(Farm farm);

    Result getFarm2(Integer userId);
}
