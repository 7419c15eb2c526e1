/*
 * Account service on IService: paged searches that take a search string, page number, page size
 * and user id; account creation; bulk status changes; child id lookup; last farm lookup; and
 * app-side add and update that take the Dto carrying group id lists.
 */
package com.selrivik.admin.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.admin.system.entity.SysAccountMultilevel;
import com.selrivik.admin.system.entity.dto.SysAccountMultilevelDto;
import com.selrivik.common.utils.Result;

import java.util.List;

/**
 * <p>
 * 多级用户表 服务类
 * </p>
 *
*/
public interface ISysAccountMultilevelService extends IService<SysAccountMultilevel> {

    Result findUserAccount(String searchStr, int pageNum, int pageSize,Integer userId);

    Result add(SysAccountMultilevel account, Integer id);

    Result setAccountStatus(List<Integer> ids, Integer status);

    List<Integer> getAllChildId(Integer id);

    Result listSubordinate(String searchStr, int pageNum, int pageSize,Integer userId);

    Result getLastFarmId(Integer id);

    Result addApp(SysAccountMultilevelDto account, Integer id);

    void updateApp(SysAccountMultilevelDto account);

}
