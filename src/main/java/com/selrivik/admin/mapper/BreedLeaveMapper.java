package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.BreedLeave;

/**
 * <p>
 * 产仔登记 Mapper 接口
 * </p>
 *
 */
public interface BreedLeaveMapper extends BaseMapper<BreedLeave> {

}
