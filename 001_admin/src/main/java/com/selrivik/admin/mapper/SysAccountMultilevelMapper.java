package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.selrivik.admin.entity.SysAccountMultilevel;

import org.springframework.stereotype.Repository;

/**
*@Description: 多级管理员 ----> 管理员管理
**/
@Repository
public interface SysAccountMultilevelMapper extends BaseMapper<SysAccountMultilevel> {


}
