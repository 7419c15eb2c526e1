package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.system.entity.SysAccountMultilevel;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.multipart.MultipartFile;

/**
 * 用户列表服务
 *
 */
public interface ISysAccountMultilevelService extends IService<SysAccountMultilevel> {

    /**
     * 分页查询本人及下级用户
     *
     * @param keyword
     * @param pageNum
     * @param pageSize
     * @param userId
     * @return
     */
    Result findUserAccount(String keyword, int pageNum, int pageSize, Integer userId);

    /**
     * 新建用户
     *
     * @param newAccount
     * @param parentUserId
     * @return
     */
    Result add(SysAccountMultilevel newAccount, Integer parentUserId);


    /**
     * 根据accountId获取last_farm_id
     *
     * @param accountId
     * @return
     */
    Result getLastFarmId(Integer accountId);

    /**
     * 获取下级代理
     *
     * @param keyword
     * @param pageNum
     * @param pageSize
     * @param userId
     * @return
     */
    Result listSubordinate(String keyword, int pageNum, int pageSize, Integer userId);

    /**
     * 用户(代理)账号禁用/解禁
     *
     * @param idList
     * @return
     */
    Result setAccountStatus(List<Integer> idList, Integer status);

    /**
     * 获取我的子代理id
     *
     * @param accountId
     * @return
     */
    List<Integer> getAllChildId(Integer accountId);

    /**
     * 根据养殖场id查询下级account
     *
     * @param farmId
     * @return
     */
    Result listSubordinateByFarm(String farmId, Integer userId);

    /**
     * 根据登录信息获取当前用户并修改其用户信息
     *
     * @param request
     * @param userName
     * @return
     * @throws IOException
     */
    Result updateUser(HttpServletRequest request, MultipartFile img, String userName, String phone) throws IOException;
}
