package com.selrivik.admin.screen.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.screen.entity.SreccnSummary;

/**
 * <p>
 * 生产数据总表 服务类
 * </p>
 *
 */
public interface ISreccnSummaryService extends IService<SreccnSummary> {

}
