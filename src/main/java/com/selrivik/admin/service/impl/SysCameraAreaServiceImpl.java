/*
 * Serves the farm-scoped camera area records: a filtered and paged list, a bulk delete that is
 * refused while cameras remain, and two nested listings that pair each area with its cameras. Both
 * listings run one area query and then one camera query per area. Each area becomes a map with the
 * keys cameraName, id and cameraList. The screen variant also requires run_status 1 at both
 * levels. The delete checks every requested id before it removes anything.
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
import com.selrivik.admin.mapper.SysCameraAreaMapper;
import com.selrivik.admin.mapper.SysCameraMapper;
import com.selrivik.admin.service.ISysCameraAreaService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 区域表(字典表) 服务实现类
 * </p>
 */
@Service
public class SysCameraAreaServiceImpl extends ServiceImpl<SysCameraAreaMapper, SysCameraArea> implements ISysCameraAreaService {

    /**
     * Camera mapper, used both to count the cameras inside an area before deletion and to list the
     * cameras under each area.
     */
    @Autowired
    private SysCameraMapper cameraMapper;

    /**
     * 接口实现  : 条件分页
     */
    @Override
    public Result cameraList(Map<String, Object> params) {
        // The paging values are cast straight to Integer, so a value of another type under these
        // keys throws ClassCastException.
        Integer current = (Integer) params.get("current");
        Integer size = (Integer) params.get("size");
        String areaName = (String) params.get("areaName");
        String farmId = (String) params.get("farmId");
        // The name filter is added only when areaName is non-blank. The farm filter is always
        // added, even when farmId is absent. Rows come back in ascending sort order.
        IPage<SysCameraArea> list = this.page(new Page<>(current, size), new QueryWrapper<SysCameraArea>()
                .like(StringUtils.isNotBlank(areaName), "area_name", areaName)
                .eq("farm_id", farmId)
                .orderByAsc("sort")
        );
        return new Result(ResultCode.SUCCESS, list);
    }

    /**
     * 接口实现  :  区域删除(判断有没有摄像头在里面)
     */
    @Override
    public Result removeIds(List<Integer> ids, String farmId) {
        // The first area that still holds cameras ends the call before any delete runs, so the
        // request succeeds in full or deletes nothing. For example, with ids [3, 5] where area 5
        // has two cameras, the call fails naming area 5 and area 3 is kept.
        for (Integer id : ids) {

            // The area is loaded first so that its name can go into the failure message.
            SysCameraArea area = getById(id);

            Integer cameraCount = cameraMapper.selectCount(new QueryWrapper<SysCamera>()
                    .eq("area_id", id)
                    .eq("farm_id", farmId)
            );

            if (cameraCount > 0) {
                return new Result(10001, "删除失败," + "区域" + area.getAreaName() + "仍然存在摄像头", false);
            }
        }
        //只删除本牧场的区域
        this.remove(new QueryWrapper<SysCameraArea>().in("id", ids).eq("farm_id", farmId));
        // Success is reported whatever number of rows matched the id and farm filter.
        return new Result(10000, "删除成功", true);
    }

    /**
     * 接口实现  :  查询区域及其下的所有摄像头
     */
    @Override
    public Result listAndCamera(Integer farmId) {

        // A raw list of maps in which the key cameraName holds the area name, not a camera name.
        List endList = new ArrayList();
        List<SysCameraArea> cameraAreaList = this.list(
                new QueryWrapper<SysCameraArea>()
                        .eq("farm_id", farmId)
                        .orderByAsc("sort")
        );
        for (SysCameraArea cameraArea : cameraAreaList) {
            Map map = new HashMap();
            map.put("cameraName", cameraArea.getAreaName());
            map.put("id", cameraArea.getId());
            // The camera query filters only by area_id; the farm restriction comes from the area
            // list above.
            map.put("cameraList", cameraMapper.selectList(
                    new QueryWrapper<SysCamera>()
                            .eq("area_id", cameraArea.getId())
                            .orderByAsc("sort")
                    )
            );
            endList.add(map);
        }

        return new Result(ResultCode.SUCCESS, endList);
    }

    /**
     * 接口实现  :  查询区域及其下的所有摄像头(开启状态)
     */
    @Override
    public Result listScreenCamera(Integer farmId) {

        List endList = new ArrayList();
        // run_status 1 is required on the area as well as on its cameras, so an enabled camera in
        // a disabled area is left out.
        List<SysCameraArea> cameraAreaList = this.list(
                new QueryWrapper<SysCameraArea>()
                        .eq("farm_id", farmId)
                        .eq("run_status", 1)
                        .orderByAsc("sort")
        );
        for (SysCameraArea cameraArea : cameraAreaList) {
            Map map = new HashMap();
            map.put("cameraName", cameraArea.getAreaName());
            map.put("id", cameraArea.getId());
            map.put("cameraList", cameraMapper.selectList(
                    new QueryWrapper<SysCamera>()
                            .eq("area_id", cameraArea.getId())
                            .eq("run_status", 1)
                            .orderByAsc("sort")
                    )
            );
            endList.add(map);
        }

        return new Result(ResultCode.SUCCESS, endList);
    }

}
