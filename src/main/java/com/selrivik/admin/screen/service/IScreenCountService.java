package com.selrivik.admin.screen.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.screen.entity.ScreenCount;

/**
 * <p>
 * 大屏端点击数量 服务类
 * </p>
 *
 */
public interface IScreenCountService extends IService<ScreenCount> {

}
