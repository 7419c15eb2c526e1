/*
 * Gives IBaseFarmXService callers the inherited MyBatis-Plus CRUD operations on BaseFarmX, carried
 * out through BaseFarmXMapper.
 */
package com.selrivik.admin.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.system.entity.BaseFarmX;
import com.selrivik.admin.system.mapper.BaseFarmXMapper;
import com.selrivik.admin.system.service.IBaseFarmXService;

import org.springframework.stereotype.Service;

/**
 * Makes it a Spring bean that can be injected by its interface.
 */
@Service
public class BaseFarmXServiceImpl extends ServiceImpl<BaseFarmXMapper, BaseFarmX> implements IBaseFarmXService {

}
