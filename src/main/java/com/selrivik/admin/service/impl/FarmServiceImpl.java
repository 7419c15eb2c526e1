/*
 * Farms are listed, added and paged by the comma-separated farmIds stored on a multilevel account.
 * Account id 1 sees every farm, other accounts only their bound ones, and an account without a
 * binding gets an empty list or, when paging, an error. getFarm2 returns the same selection with
 * names replaced by letter labels.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.system.entity.Farm;
import com.selrivik.admin.system.entity.SysAccountMultilevel;
import com.selrivik.admin.mapper.FarmMapper;
import com.selrivik.admin.mapper.SysAccountMultilevelMapper;
import com.selrivik.admin.service.IFarmService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FarmServiceImpl extends ServiceImpl<FarmMapper, Farm> implements IFarmService {

    @Autowired
    private SysAccountMultilevelMapper accountMultilevelMapper;

    @Override
    public Result getFarm(Integer userId) {
        // The account row is read before the id 1 check, so even user 1 must exist in the account
        // table; userId is unboxed below and must be non-null.
        SysAccountMultilevel sysAccountMultilevel = accountMultilevelMapper.selectById(userId);
        String farmIds = sysAccountMultilevel.getFarmIds();

        List<Farm> list;
        if (userId == 1) {
            list = list();
        } else if (farmIds == null) {
            //未绑定牧场
            list = new ArrayList<>();
        } else {
            // For example farmIds "3,8" becomes ["3","8"] and loads farms 3 and 8.
            List<String> listStr = Arrays.asList(farmIds.split(","));
            list = listByIds(listStr);
        }

        return new Result(ResultCode.SUCCESS, list);
    }

    @Override
    public Result add(Farm farm) {

        // What the caller sends as frontLocation is what gets stored as location.
        farm.setLocation(farm.getFrontLocation());

        save(farm);

        return new Result(10000, "添加成功", true);
    }

    @Override
    public Result getFarm2(Integer userId) {
        SysAccountMultilevel sysAccountMultilevel = accountMultilevelMapper.selectById(userId);
        String farmIds = sysAccountMultilevel.getFarmIds();

        List<Farm> list;
        if (userId == 1) {
            list = list();
        } else if (farmIds == null) {
            //未绑定牧场
            list = new ArrayList<>();
        } else {
            List<String> listStr = Arrays.asList(farmIds.split(","));
            list = listByIds(listStr);
        }

        // 按顺序给每个牧场设置字母名称
        String str = "A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q";
        String[] split = str.split(",");
        Integer i = 0;
        for (Farm farm : list) {
            //字母用完后从A重新开始并加序号，如A2牧场
            farm.setFarmName(split[i % split.length] + (i < split.length ? "" : i / split.length + 1) + "牧场");
            i++;
        }

        return new Result(ResultCode.SUCCESS, list);
    }

    @Override
    public Result listPage(Integer userId, Map paramMap) {
        // pageNum and pageSize are cast straight from the map, so both must be present as Integer
        // values.
        int pageNum = (int) paramMap.get("pageNum");
        int pageSize = (int) paramMap.get("pageSize");
        String farmName = (String) paramMap.get("farmName");
        QueryWrapper<Farm> wrapper = new QueryWrapper<>();
        wrapper.like("farm_name", farmName);
        SysAccountMultilevel sysAccountMultilevel = accountMultilevelMapper.selectById(userId);
        String farmIds = sysAccountMultilevel.getFarmIds();
        // The blank check runs before the id 1 check, so even user 1 gets 10001 without bound
        // farms; otherwise user 1 skips the id filter.
        if (StringUtils.isBlank(farmIds)) {
            return new Result(10001, "未绑定牧场", false);
        } else {
            if (userId != 1) {
                List<String> list = Arrays.asList(farmIds.split(","));
                wrapper.in("id", list);
            }
        }
        IPage<Farm> page = this.page(new Page<>(pageNum, pageSize), wrapper);

        return new Result(ResultCode.SUCCESS, page);
    }

}
