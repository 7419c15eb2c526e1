package com.selrivik.admin.screen.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.screen.entity.ScreenCount;
import com.selrivik.admin.screen.mapper.ScreenCountMapper;
import com.selrivik.admin.screen.service.IScreenCountService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 大屏端点击数量 服务实现类
 * </p>
 *
 */
@Service
public class ScreenCountServiceImpl extends ServiceImpl<ScreenCountMapper, ScreenCount> implements IScreenCountService {

}
