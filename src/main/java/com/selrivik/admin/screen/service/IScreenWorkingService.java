package com.selrivik.admin.screen.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.screen.entity.ScreenWorking;

/**
 * <p>
 * 大屏工作统计 服务类
 * </p>
 *
 */
public interface IScreenWorkingService extends IService<ScreenWorking> {

}
