package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.entity.SheepEarmark;

/**
 * <p>
 * 耳标历史表 服务类
 * </p>
 *
 */
public interface ISheepEarmarkService extends IService<SheepEarmark> {

}
