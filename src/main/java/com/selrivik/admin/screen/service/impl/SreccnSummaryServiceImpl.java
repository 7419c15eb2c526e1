package com.selrivik.admin.screen.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.screen.entity.SreccnSummary;
import com.selrivik.admin.screen.mapper.SreccnSummaryMapper;
import com.selrivik.admin.screen.service.ISreccnSummaryService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 生产数据总表 服务实现类
 * </p>
 *
 */
@Service
public class SreccnSummaryServiceImpl extends ServiceImpl<SreccnSummaryMapper, SreccnSummary> implements ISreccnSummaryService {

}
