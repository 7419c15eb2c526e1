package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.admin.common.utils.Result;
import com.selrivik.admin.common.utils.ResultCode;
import com.selrivik.admin.entity.Farm;
import com.selrivik.admin.entity.SysAccountMultilevel;
import com.selrivik.admin.mapper.FarmMapper;
import com.selrivik.admin.mapper.SysAccountMultilevelMapper;
import com.selrivik.admin.service.IFarmService;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 农场 服务实现类
 * </p>
 */
@Service
public class FarmServiceImpl extends ServiceImpl<FarmMapper, Farm> implements IFarmService {

    @Autowired
    private SysAccountMultilevelMapper accountMultilevelMapper;

    @Override
    public Result getFarm(Integer userId) {

        SysAccountMultilevel sysAccountMultilevel = accountMultilevelMapper.selectById(userId);
        String farmIds = sysAccountMultilevel.getFarmIds();
        List list;
        if (userId == 1) {
            list = list();
        } else {
            List<String> list1 = Arrays.asList(farmIds.split(","));
            list = (List) listByIds(list1);
        }
        return new Result(ResultCode.SUCCESS, list);
    }

    @Override
    public Result add(Farm entity) {
         save(entity);
        return new Result(10000, "添加成功",true);
    }
}
