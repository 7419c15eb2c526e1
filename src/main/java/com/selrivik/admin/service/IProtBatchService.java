/*
 * Declares paged batch listing from string parameters. Creation takes a ProtBatchAddVo input
 * object rather than the ProtBatch entity.
 */
package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.ProtBatch;
import com.selrivik.admin.entity.vo.ProtBatchAddVo;

import java.util.Map;

/**
 * <p>
 * 批次表 服务类
 * </p>
 *
 */
public interface IProtBatchService extends IService<ProtBatch> {

    Result listPage(Map<String, String> params);

    Result addBatch(ProtBatchAddVo protBatchAddVo);
}
