/*
 * Declares one paged listing of transfer records from string parameters, beside the inherited
 * IService CRUD.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.ProtTransfer;

import java.util.Map;

/**
 * <p>
 * 转群记录表 服务类
 * </p>
 *
 */
public interface IProtTransferService extends IService<ProtTransfer> {

    Result listPage(Map<String, String> params);
}
