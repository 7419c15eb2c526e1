package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.SysCameraArea;

/**
 * <p>
 * 摄像头区域 Mapper 接口
 * </p>
 *
 */
public interface SysCameraAreaMapper extends BaseMapper<SysCameraArea> {

}
