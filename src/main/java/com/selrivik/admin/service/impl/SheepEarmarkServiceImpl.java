package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.entity.SheepEarmark;
import com.selrivik.admin.mapper.SheepEarmarkMapper;
import com.selrivik.admin.service.ISheepEarmarkService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 耳标 服务实现类
 * </p>
 *
 */
@Service
public class SheepEarmarkServiceImpl extends ServiceImpl<SheepEarmarkMapper, SheepEarmark> implements ISheepEarmarkService {

}
