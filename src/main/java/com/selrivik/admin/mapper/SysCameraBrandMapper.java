package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.SysCameraBrand;

/**
 * <p>
 * 摄像头品牌型号 Mapper 接口
 * </p>
 *
 */
public interface SysCameraBrandMapper extends BaseMapper<SysCameraBrand> {

}
