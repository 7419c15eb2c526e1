package com.selrivik.admin.screen.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.screen.entity.ScreenSale;

/**
 * <p>
 * 大屏出栏数据 服务类
 * </p>
 *
 */
public interface IScreenSaleService extends IService<ScreenSale> {

}
