package com.selrivik.admin.bigscreen.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.bigscreen.entity.ScreenDataEntity;

import org.springframework.stereotype.Repository;

/**
 * 大屏数据
 */
@Repository
public interface ScreenDataService extends IService<ScreenDataEntity> {

}
