package com.selrivik.admin.screen.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.screen.entity.ScreenSale;
import com.selrivik.admin.screen.mapper.ScreenSaleMapper;
import com.selrivik.admin.screen.service.IScreenSaleService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 大屏出栏数据 服务实现类
 * </p>
 *
 */
@Service
public class ScreenSaleServiceImpl extends ServiceImpl<ScreenSaleMapper, ScreenSale> implements IScreenSaleService {

}
