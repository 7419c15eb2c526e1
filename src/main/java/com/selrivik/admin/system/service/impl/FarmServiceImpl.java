/*
 * Returns the farms an account may see. Account 1 gets every farm, other accounts get the ids in
 * their farmIds column, and a null farmIds gives none. getFarm2 runs the same lookup, then
 * replaces each returned farm's name with a letter label, changing only the returned objects.
 */
package com.selrivik.admin.system.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.system.entity.Farm;
import com.selrivik.admin.system.entity.SysAccountMultilevel;
import com.selrivik.admin.system.mapper.FarmMapper;
import com.selrivik.admin.system.mapper.SysAccountMultilevelMapper;
import com.selrivik.admin.system.service.IFarmService;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 牧场 服务实现类
 * </p>
 */
@Service
public class FarmServiceImpl extends ServiceImpl<FarmMapper, Farm> implements IFarmService {

    @Autowired
    private SysAccountMultilevelMapper accountMultilevelMapper;

    @Override
    public Result getFarm(Integer userId) {
        // The account row is read before the userId 1 check, so an unknown id throws
        // NullPointerException at getFarmIds even for user 1.
        SysAccountMultilevel sysAccountMultilevel = accountMultilevelMapper.selectById(userId);
        String farmIds = sysAccountMultilevel.getFarmIds();
        List list;
        if (userId == 1){
            list = list();
        }else if (farmIds == null){
            //未绑定牧场
            list = new ArrayList<>();
        }else {
            // farmIds "3,8" becomes the id list ["3","8"] for listByIds.
            List<String> farmIdList = Arrays.asList(farmIds.split(","));
            list = listByIds(farmIdList);
        }

        return new Result(ResultCode.SUCCESS,list);
    }

    @Override
    public Result add(Farm farm) {
        save(farm);
        return new Result(10000,"添加成功",true);
    }

    @Override
    public Result getFarm2(Integer userId) {
        SysAccountMultilevel sysAccountMultilevel = accountMultilevelMapper.selectById(userId);
        String farmIds = sysAccountMultilevel.getFarmIds();
        List<Farm> list;
        if (userId == 1){
            list = list();
        }else if (farmIds == null){
            //未绑定牧场
            list = new ArrayList<>();
        }else {
            List<String> farmIdList = Arrays.asList(farmIds.split(","));
            list = listByIds(farmIdList);
        }
        String letters = "A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q";
        String[] split = letters.split(",");
        Integer index = 0;
        // Labels cycle through the 17 letters and add a round number from the second round on:
        // index 0 gives A牧场, 16 gives Q牧场, 17 gives A2牧场 and 35 gives B3牧场.
        for (Farm farm : list) {
            //字母用完后从A重新开始并加序号，如A2牧场
            farm.setFarmName(split[index % split.length] + (index < split.length ? "" : index / split.length + 1) + "牧场");
            index++;
        }

        return new Result(ResultCode.SUCCESS,list);
    }
}
