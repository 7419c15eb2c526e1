/*
 * Declares farm lookups by user id (getFarm and getFarm2), farm creation from a Farm entity, and a
 * paged list scoped to an account id.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.system.entity.Farm;

import java.util.Map;

/**
 * <p>
 * 养殖场列表 服务类
 * </p>
 *
 */
public interface IFarmService extends IService<Farm> {

    Result getFarm(Integer userId);

    Result add(Farm farmPojo);

    Result getFarm2(Integer userId);

    /**
     * Filters arrive as a raw, untyped Map, unlike the string maps used elsewhere.
     */
    Result listPage(Integer accountId, Map params);
}
