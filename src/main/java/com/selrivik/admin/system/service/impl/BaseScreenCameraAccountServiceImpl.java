/*
 * Supplies the inherited MyBatis-Plus CRUD and paging operations for BaseScreenCameraAccount,
 * carried out through BaseScreenCameraAccountMapper, behind IBaseScreenCameraAccountService.
 */
package com.selrivik.admin.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.system.entity.BaseScreenCameraAccount;
import com.selrivik.admin.system.mapper.BaseScreenCameraAccountMapper;
import com.selrivik.admin.system.service.IBaseScreenCameraAccountService;

import org.springframework.stereotype.Service;

/**
 * Adds no methods, so every call runs ServiceImpl's default behaviour, and Spring registers it as
 * an injectable bean.
 */
@Service
public class BaseScreenCameraAccountServiceImpl extends ServiceImpl<BaseScreenCameraAccountMapper, BaseScreenCameraAccount> implements IBaseScreenCameraAccountService {
}
