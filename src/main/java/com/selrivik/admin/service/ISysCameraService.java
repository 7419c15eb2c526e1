package com.selrivik.admin.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.SysCamera;
import com.selrivik.admin.entity.vo.CameraListVo;
import com.selrivik.admin.entity.vo.CameraListsVo;

import java.util.List;

/**
 * <p>
 * 视频监控 服务类
 * </p>
 */
public interface ISysCameraService extends IService<SysCamera> {

    /**
     * Paged camera query. Paging and filter values come in a CameraListVo, not in a loose
     * parameter map as the brand service's listPage does.
     */
    Result listPage(CameraListVo cameraListVo);

    /**
     * 获取当前用户 所有监控的视频列表+在线状态
     * @param cameraListsVo
     * @return
     */
    List getCameraDetails(CameraListsVo cameraListsVo) throws InterruptedException;

    /**
     * 添加
     * @param sysCamera
     * @return
     */
    Result add(SysCamera sysCamera);

    /**
     * 修改
     * @param sysCamera
     * @return
     */
    Result updates(SysCamera sysCamera);
}
