/*
 * Declares listPage, add, edit and remove for vaccine records. Add and edit take a
 * ProtVaccination, while listing and removal take string parameter maps.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.ProtVaccination;

import java.util.Map;

/**
 * <p>
 * 疫苗管理表 服务类
 * </p>
 *
 */
public interface IProtVaccinationService extends IService<ProtVaccination> {

    Result listPage(Map<String, String> paramsMap);

    Result add(ProtVaccination protVaccination);

    Result edit(ProtVaccination protVaccination);

    Result remove(Map<String, String> paramsMap);
}
