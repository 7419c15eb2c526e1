/*
 * Declares a single listScreen query over vaccination records that takes string parameters.
 * Everything else is inherited from IService.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.BreedVaccinationRecord;

import java.util.Map;

/**
 * <p>
 * 疫苗防疫记录 服务类
 * </p>
 *
 */
public interface IBreedVaccinationRecordService extends IService<BreedVaccinationRecord> {

    Result listScreen(Map<String, String> paramsMap);
}
