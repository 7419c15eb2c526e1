/*
 * Binds ScreenDataService to ScreenDataDao through MyBatis-Plus ServiceImpl, which supplies the
 * updateById and removeByIds calls that the controller and SaveUtil use.
 */
package com.selrivik.admin.bigscreen.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.bigscreen.dao.ScreenDataDao;
import com.selrivik.admin.bigscreen.entity.ScreenDataEntity;
import com.selrivik.admin.bigscreen.service.ScreenDataService;

import org.springframework.stereotype.Service;

@Service("screenDataService")
public class ScreenDataServiceImpl extends ServiceImpl<ScreenDataDao, ScreenDataEntity> implements ScreenDataService {

}
