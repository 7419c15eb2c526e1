package com.selrivik.admin.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.system.entity.BaseFarmX;

/**
 * <p>
 * 客户信息表 服务类
 * </p>
 *
 */
public interface IBaseFarmXService extends IService<BaseFarmX> {

}
