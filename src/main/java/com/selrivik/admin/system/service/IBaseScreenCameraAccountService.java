package com.selrivik.admin.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.system.entity.BaseScreenCameraAccount;

/**
 * <p>
 * 大屏摄像头账号表 服务类
 * </p>
 *
 */
public interface IBaseScreenCameraAccountService extends IService<BaseScreenCameraAccount> {

}
