/*
 * Manages camera records: a filtered and paged search, stream URLs built for a chosen set of
 * cameras, and add and update calls guarded by a per-farm name check. getCameraDetails reuses
 * listPage with one large page. For each requested id it then reads the camera's area, which gives
 * the public address, and its brand, which gives the stream path. From these it builds ws, rtsp
 * and http URLs plus the previous and next ids in request order. add and updates copy the area and
 * brand names onto the camera row before saving. getCameraVo builds the same ws and rtsp URLs for
 * a single camera.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.SysCamera;
import com.selrivik.admin.entity.SysCameraArea;
import com.selrivik.admin.entity.SysCameraBrand;
import com.selrivik.admin.entity.vo.CameraListVo;
import com.selrivik.admin.entity.vo.CameraListsVo;
import com.selrivik.admin.entity.vo.CameraVo;
import com.selrivik.admin.mapper.SysCameraAreaMapper;
import com.selrivik.admin.mapper.SysCameraBrandMapper;
import com.selrivik.admin.mapper.SysCameraMapper;
import com.selrivik.admin.service.ISysCameraService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 摄像头注册表 服务实现类
 * </p>
 */
@Service
public class SysCameraServiceImpl extends ServiceImpl<SysCameraMapper, SysCamera> implements ISysCameraService {

    @Autowired
    private SysCameraMapper cameraBaseMapper;

    /**
     * Supplies area names for add and update, and the public address used in every stream URL.
     */
    @Autowired
    private SysCameraAreaMapper cameraAreaMapper;

    /**
     * Supplies brand names and the stream type with its main and assist stream paths.
     */
    @Autowired
    private SysCameraBrandMapper cameraBrandMapper;

    /**
     * 接口实现  : 分页查询
     */
    @Override
    public Result listPage(CameraListVo cameraListVo) {
        // Any of these filter values may be null, and a null value leaves its condition out of the
        // query.
        Integer current = cameraListVo.getCurrent();
        String strchStr = cameraListVo.getStrchStr();
        Integer size = cameraListVo.getSize();
        Integer areaId = cameraListVo.getAreaId();
        Integer brandId = cameraListVo.getBrandId();
        Integer sort = cameraListVo.getSort();
        Integer farmId = cameraListVo.getFarmId();
        Integer isOnline = cameraListVo.getIsOnline();

        QueryWrapper<SysCamera> wrapper = new QueryWrapper<>();

        if (StringUtils.isNotBlank(strchStr)) {

            // Wrapping the two LIKEs in and() puts them in parentheses, giving (camera_name LIKE ?
            // OR camera_ip LIKE ?) AND farm_id = ?. Without it the OR would let name matches
            // bypass the other filters.
            wrapper.and(query -> {
                query
                        .like("camera_name", strchStr )
                        .or().like("camera_ip", strchStr)
                ;
            });
        }

        if (farmId != null) {
            wrapper.eq("farm_id", farmId);
        }

        if (areaId != null) {
            wrapper.eq("area_id", areaId);
        }

        if (brandId != null) {
            wrapper.eq("brand_id", brandId);
        }
        if (isOnline != null) {
            wrapper.eq("is_online", isOnline);
        }

        // A null sort orders by id, newest first. A value of 1 orders by sort descending, and any
        // other value orders by sort ascending.
        if (sort == null) {
            wrapper.orderByDesc("id");
        } else {
            if (sort == 1) {
                wrapper.orderByDesc("sort");
            } else {
                wrapper.orderByAsc("sort");
            }
        }

        IPage<SysCamera> page = this.page(new Page<>(current, size), wrapper);

        return new Result(ResultCode.SUCCESS, page);
    }

    /**
     * 接口实现  : 摄像头详细信息
     */
    @Override
    public List getCameraDetails(CameraListsVo cameraListsVo) throws InterruptedException {
        //查询条件
        List<Integer> cameraIds = cameraListsVo.getCameraIds();

        // farmId and isOnline are not copied, so the lookup spans all farms and online states.
        CameraListVo cameraListVo = new CameraListsVo();
        cameraListVo.setCurrent(1);
        // One page of 10000 rows is used so that all matches fit in a single page. Cameras beyond
        // the first 10000 matches cannot be found.
        cameraListVo.setSize(10000);
        cameraListVo.setStrchStr(cameraListsVo.getStrchStr());
        cameraListVo.setAreaId(cameraListsVo.getAreaId());
        cameraListVo.setBrandId(cameraListsVo.getBrandId());
        cameraListVo.setSort(cameraListsVo.getSort());

        // A null or empty id list makes the method return null instead of an empty list.
        if (cameraIds != null && cameraIds.size() != 0) {

            List cameraDetailsList = new ArrayList();

            IPage<SysCamera> page = (IPage<SysCamera>) this.listPage(cameraListVo).getData();

            List<SysCamera> list = page.getRecords();

            // i is the position in cameraIds, so the neighbours follow the request order, not the
            // database order. It is advanced even for ids that match no camera.
            int i = 0;
            // The output follows the order of cameraIds. For example, with [7, 3, 9], camera 3
            // gets lastId 7 and nextId 9. Camera 7 has no lastId and camera 9 has no nextId.
            for (Integer cameraId : cameraIds) {
                for (SysCamera camera : list) {
                    if (cameraId.equals(camera.getId())) {
                        String cameraAccount = camera.getAccount();
                        String cameraPassword = camera.getPassword();
                        String cameraIp = camera.getCameraIp();
                        String cameraName = camera.getCameraName();

                        Integer areaId = camera.getAreaId();

                        String url = cameraAreaMapper.selectById(areaId).getPublicUrl();

                        SysCameraBrand cameraBrand = cameraBrandMapper.selectById(camera.getBrandId());

                        String rtsp;
                        Integer type = cameraBrand.getStreamType();

                        // A streamType of 0 selects the brand's main stream path, and any other
                        // value selects the assist path. The path is appended after the camera IP.
                        if (type == 0) {
                            rtsp = cameraBrand.getMainStream();
                        } else {
                            rtsp = cameraBrand.getAssistStream();
                        }

                        CameraVo cameraVo = new CameraVo();
                        cameraVo.setId(camera.getId());
                        cameraVo.setAreaId(areaId);
                        cameraVo.setWsUrl("ws://" + url + "/camera_relay?tcpaddr=" + cameraAccount + "%3A" + cameraPassword + "%40" + cameraIp);
                        cameraVo.setRtspUrl("rtsp://" + cameraAccount + ":" + cameraPassword + "@" + cameraIp + rtsp);
                        cameraVo.setCameraName(cameraName);
                        // The transcoding port 8081, the play path and the HLS port 85 are fixed
                        // here, not read from the area or brand.
                        String httpUrl = handleHlsHttpUrl(url,cameraAccount,cameraPassword,cameraIp,"8081","/appleVideo/play?","85");

                        cameraVo.setHttpUrl(httpUrl);
                        if (i > 0) {
                            cameraVo.setLastId(cameraIds.get(i - 1));
                        }
                        if (i < cameraIds.size()-1) {
                            cameraVo.setNextId(cameraIds.get(i + 1));
                        }
                        cameraDetailsList.add(cameraVo);
                    }
                }
                i++;
            }

            return cameraDetailsList;
        }
        return null;
    }

    /**
     * 处理hls流的地址
     * @param url  公网地址
     * @param cameraAccount  账号
     * @param cameraPassword 密码
     * @param cameraIp ip
     * @param farmAppPort 转码服务端口
     * @param farmVideoApp 转码服务访问接口
     * @param hlsMediaPort 流媒体hls转码端口
     */
    private String handleHlsHttpUrl(String url,String cameraAccount,String cameraPassword,String cameraIp,String farmAppPort,String farmVideoApp,String hlsMediaPort){
        // 找到第一个冒号的索引位置
        int index = url.indexOf(":");
        // 使用 substring() 方法截取子字符串
        url = url.substring(0, index);

        url="http://"+url;

        return url+":"+farmAppPort+farmVideoApp+"url="+cameraAccount+":"+cameraPassword+"@"+cameraIp+"&dt=3000&targetUrl="+url+":"+hlsMediaPort;
    }

    /**
     * 接口实现  : 添加摄像头
     */
    @Override
    public Result add(SysCamera camera) {

        Integer areaId = camera.getAreaId();

        Integer brandId = camera.getBrandId();

        //防止名称重复
        int sameNameCount = this.count(
                new QueryWrapper<SysCamera>()
                        .eq("camera_name", camera.getCameraName())
                        .eq("farm_id", camera.getFarmId())
        );

        // The name must be unique within one farm. A duplicate returns code 10001 without saving.
        if (sameNameCount > 0) {
            return new Result(10001, "摄像头名称重复", false);
        }

        // The area and brand names are stored on the camera row, looked up from the ids. An id
        // with no matching row makes the getter call throw NullPointerException.
        if (areaId != null) {
            camera.setAreaName(cameraAreaMapper.selectById(areaId).getAreaName());
        }

        if (brandId != null) {
            camera.setBrandName(cameraBrandMapper.selectById(brandId).getBrandName());
        }

        this.save(camera);

        return new Result(10000, "添加成功", true);

    }

    /**
     * 接口实现  : 修改摄像头
     */
    @Override
    public Result updates(SysCamera camera) {

        Integer areaId = camera.getAreaId();

        Integer brandId = camera.getBrandId();

        //防止同一牧场内名称重复（与添加相同）
        int sameNameCount = this.count(
                new QueryWrapper<SysCamera>()
                        .eq("camera_name", camera.getCameraName())
                        .eq("farm_id", camera.getFarmId())
                        .ne("id", camera.getId())
        );

        // The ne on id excludes the camera itself, so saving a camera under its own unchanged name
        // passes the check.
        if (sameNameCount > 0) {
            return new Result(10001, "摄像头名称重复", false);
        }

        if (areaId != null) {
            camera.setAreaName(cameraAreaMapper.selectById(areaId).getAreaName());
        }

        if (brandId != null) {
            camera.setBrandName(cameraBrandMapper.selectById(brandId).getBrandName());
        }

        // The names are recomputed from the ids first, so they stay in step when the area or brand
        // changes.
        this.updateById(camera);

        return new Result(10000, "修改成功", true);

    }

    /**
     * Builds the same ws and rtsp URLs as getCameraDetails for one camera, but leaves the id, the
     * http URL and the neighbour ids unset.
     */
    public CameraVo getCameraVo(SysCamera camera) {

        String cameraAccount = camera.getAccount();
        String cameraPassword = camera.getPassword();
        String cameraIp = camera.getCameraIp();
        String cameraName = camera.getCameraName();

        Integer areaId = camera.getAreaId();
        String url = cameraAreaMapper.selectById(areaId).getPublicUrl();
        SysCameraBrand cameraBrand = cameraBrandMapper.selectById(camera.getBrandId());
        String rtsp;
        Integer type = cameraBrand.getStreamType();
        // The same stream-type rule applies as in getCameraDetails: 0 selects the main stream path
        // and any other value the assist path.
        if (type == 0) {
            rtsp = cameraBrand.getMainStream();
        } else {
            rtsp = cameraBrand.getAssistStream();
        }

        CameraVo cameraVo = new CameraVo();
        cameraVo.setAreaId(areaId);
        cameraVo.setWsUrl("ws://" + url + "/camera_relay?tcpaddr=" + cameraAccount + "%3A" + cameraPassword + "%40" + cameraIp);
        cameraVo.setRtspUrl("rtsp://" + cameraAccount + ":" + cameraPassword + "@" + cameraIp + rtsp);
        cameraVo.setCameraName(cameraName);

        return cameraVo;

    }

}
