package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.ProtTransfer;

/**
 * <p>
 * 调拨信息 Mapper 接口
 * </p>
 *
 */
public interface ProtTransferMapper extends BaseMapper<ProtTransfer> {

}
