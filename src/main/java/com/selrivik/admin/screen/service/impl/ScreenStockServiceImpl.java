package com.selrivik.admin.screen.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.screen.entity.ScreenStock;
import com.selrivik.admin.screen.mapper.ScreenStockMapper;
import com.selrivik.admin.screen.service.IScreenStockService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 大屏存栏数 服务实现类
 * </p>
 *
 */
@Service
public class ScreenStockServiceImpl extends ServiceImpl<ScreenStockMapper, ScreenStock> implements IScreenStockService {

}
