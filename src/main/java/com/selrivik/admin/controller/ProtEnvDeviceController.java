/*
 * Manages environment devices under /prot-env-device. Paged listing goes through the device
 * service, while delete, add and edit run their logic here. Add and edit first count rows sharing
 * the submitted device_code and refuse with 10001 when any exist, so codes stay unique. New
 * devices are stored with status 0 and a server-set creation time, and an edit clears createTime
 * before updating.
 */
package com.selrivik.admin.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selrivik.common.utils.Result;
import com.selrivik.admin.entity.ProtEnvDevice;
import com.selrivik.admin.service.IProtEnvDeviceService;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/prot-env-device")
@CrossOrigin
public class ProtEnvDeviceController {

    @Autowired
    private IProtEnvDeviceService deviceService;

    /**
     * 查询所有设备，分页，条件支持设备编码、状态查询
     * @param paramsMap farmId,skip,top,deviceStatus,deviceCode
     */
    @RequestMapping("/listPage")
    public Result listDevice(@RequestBody Map<String,String> paramsMap){
        return deviceService.listDevice(paramsMap);
    }

    /**
     * 根据ids批量删除
     */
    @RequestMapping("/remove")
    public Result delete(@RequestBody Map<String,String> paramsMap){
        // ids is a comma-separated string; when the key is absent, get returns null and the split
        // below throws.
        String ids = paramsMap.get("ids");
        String[] split = ids.split(",");
        // Each id is removed by its own call: "3,7" becomes removeById("3") then removeById("7"),
        // and a repeated id is simply removed again.
        for (String s:split){
            deviceService.removeById(s);
        }
        // Success is reported after the loop without looking at how many rows were removed.
        return new Result(10000,"删除成功！",true);
    }

    /**
     * 添加环境设备 前提是设备编码不能相同
     */
    @RequestMapping("/add")
    public Result add(@RequestBody ProtEnvDevice protEnvDevice){
        //查询设备编码是否已存在
        int count = deviceService.count(new QueryWrapper<ProtEnvDevice>().eq("device_code",protEnvDevice.getDeviceCode()));
        // Any existing row with the same device_code blocks the insert, so 0 is the only count
        // that lets it through.
        if(count > 0){
            //编码已存在
            return new Result(10001,"添加失败，设备编码已存在！",false);
        }else {
            protEnvDevice.setCreateTime(new Date());
            // Every new device starts with status 0, whatever status the body carried.
            protEnvDevice.setDeviceStatus(0);
            deviceService.save(protEnvDevice);
            return new Result(10000,"添加成功！",true);
        }

    }

    /**
     * 编辑环境设备 前提是设备编码不能相同
     */
    @RequestMapping("/edit")
    public Result edit(@RequestBody ProtEnvDevice protEnvDevice){
        //查询设备编码是否已存在
        int count = deviceService.count(new QueryWrapper<ProtEnvDevice>().eq("device_code",protEnvDevice.getDeviceCode()).ne("id",protEnvDevice.getId()));
        // The ne on id leaves the edited device out of the count, so keeping its own code passes
        // while taking another device's code gives a count of at least 1.
        if (count > 0){
            // 编码已存在
            return new Result(10001,"修改失败，设备编码已存在！",false);
        }else {
            //创建时间不变
            protEnvDevice.setCreateTime(null);
            // createTime was nulled just before, so the update leaves the stored creation time as
            // it was, since MyBatis-Plus by default leaves null fields out of updateById.
            deviceService.updateById(protEnvDevice);
            return new Result(10000,"修改成功！",true);
        }
    }
}
