/*
 * Declares listPage, add, edit and remove over BreedLeave records. Only add and edit receive the
 * entity itself.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.BreedLeave;

import java.util.Map;

/**
 * <p>
 * 请假表 服务类
 * </p>
 *
 */
public interface IBreedLeaveService extends IService<BreedLeave> {

    Result listPage(Map<String, String> paramsMap);

    Result add(BreedLeave breedLeave);

    Result edit(BreedLeave breedLeave);

    Result remove(Map<String, String> paramsMap);
}
