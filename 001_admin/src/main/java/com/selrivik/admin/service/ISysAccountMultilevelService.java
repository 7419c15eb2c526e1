package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.common.utils.Result;
import com.selrivik.admin.entity.SysAccountMultilevel;

import java.util.List;

/**
 * <p>
 * 多级账号 服务类
 * </p>
 */
public interface ISysAccountMultilevelService extends IService<SysAccountMultilevel> {

     Result findUserAccount(String pin, int page, int limit, Integer userId);

    Result add(SysAccountMultilevel entity, Integer userId);

    Result setAccountStatus(List<Integer> ids, Integer status);

    List<Integer> getAllChildId(Integer userId);

    Result listSubordinate(String pin, int page, int limit, Integer userId);

    Result getLastFarmId(Integer userId);
}
