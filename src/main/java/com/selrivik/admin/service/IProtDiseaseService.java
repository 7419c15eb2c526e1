/*
 * Declares paged disease listing and diseaseAnalysis. Both are driven by the same string parameter
 * map type and return a Result.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.ProtDisease;

import java.util.Map;

/**
 * <p>
 * 病毒病管理表 服务类
 * </p>
 *
 */
public interface IProtDiseaseService extends IService<ProtDisease> {

    Result listPage(Map<String, String> params);

    Result diseaseAnalysis(Map<String, String> params);
}
