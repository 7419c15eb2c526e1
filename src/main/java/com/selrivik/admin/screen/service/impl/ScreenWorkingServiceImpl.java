package com.selrivik.admin.screen.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.screen.entity.ScreenWorking;
import com.selrivik.admin.screen.mapper.ScreenWorkingMapper;
import com.selrivik.admin.screen.service.IScreenWorkingService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 大屏工作统计 服务实现类
 * </p>
 *
 */
@Service
public class ScreenWorkingServiceImpl extends ServiceImpl<ScreenWorkingMapper, ScreenWorking> implements IScreenWorkingService {

}
