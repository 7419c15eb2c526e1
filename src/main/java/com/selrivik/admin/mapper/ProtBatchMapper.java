package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.ProtBatch;

/**
 * <p>
 * 批次信息 Mapper 接口
 * </p>
 *
 */
public interface ProtBatchMapper extends BaseMapper<ProtBatch> {

}
