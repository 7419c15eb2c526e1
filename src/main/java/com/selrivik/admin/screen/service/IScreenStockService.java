package com.selrivik.admin.screen.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.screen.entity.ScreenStock;

/**
 * <p>
 * 大屏存栏数 服务类
 * </p>
 *
 */
public interface IScreenStockService extends IService<ScreenStock> {

}
