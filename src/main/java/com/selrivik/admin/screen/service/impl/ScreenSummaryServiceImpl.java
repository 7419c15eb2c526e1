package com.selrivik.admin.screen.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.screen.entity.ScreenSummary;
import com.selrivik.admin.screen.mapper.ScreenSummaryMapper;
import com.selrivik.admin.screen.service.IScreenSummaryService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 生产数据总表 服务实现类
 * </p>
 *
 */
@Service
public class ScreenSummaryServiceImpl extends ServiceImpl<ScreenSummaryMapper, ScreenSummary> implements IScreenSummaryService {

}
