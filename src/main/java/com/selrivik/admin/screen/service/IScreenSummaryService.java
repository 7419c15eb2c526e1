package com.selrivik.admin.screen.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.screen.entity.ScreenSummary;

/**
 * <p>
 * 生产数据总表 服务类
 * </p>
 *
 */
public interface IScreenSummaryService extends IService<ScreenSummary> {

}
