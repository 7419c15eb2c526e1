/*
 * Exposes estrus records as farm-scoped pages and supports insert, update by primary key and
 * multi-id removal, each delegated to the estrus mapper. Results are wrapped with
 * ResultCode.SUCCESS, carrying the selected page or the row count that insert or update reports.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.BreedEstrus;
import com.selrivik.admin.mapper.BreedEstrusMapper;
import com.selrivik.admin.service.IBreedEstrusService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BreedEstrusServiceImpl extends ServiceImpl<BreedEstrusMapper, BreedEstrus> implements IBreedEstrusService {

    @Autowired
    private BreedEstrusMapper estrusMapper;

    @Override
    public Result listPage(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String pageNum = paramsMap.get("pageNum");
        String pageSize = paramsMap.get("pageSize");
        String sheepId = paramsMap.get("sheepId");
        // A pageNum of "" or null yields page 1 of 20 rows, and a pageSize of "" or null 20 rows.
        if("".equals(pageNum) || null == pageNum){
            pageNum = "1";
            pageSize = "20";
        }
        if("".equals(pageSize) || null == pageSize){
            pageSize = "20";
        }
        // With pageNum "3" and pageSize "10" this asks for rows 21 to 30 of the filtered set.
        Page<BreedEstrus> page = new Page<>(Integer.parseInt(pageNum), Integer.parseInt(pageSize));
        QueryWrapper<BreedEstrus> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("farm_id",farmId)
                .like(StringUtils.isNotBlank(sheepId),"sheep_id",sheepId);
        return new Result(ResultCode.SUCCESS, estrusMapper.selectPage(page, queryWrapper));
    }

    @Override
    public Result add(BreedEstrus estrus) {
        // The entity is inserted as received; the returned int is the affected-row count.
        return new Result(ResultCode.SUCCESS,estrusMapper.insert(estrus));
    }

    @Override
    public Result edit(BreedEstrus estrus) {
        return new Result(ResultCode.SUCCESS,estrusMapper.updateById(estrus));
    }

    @Override
    public Result remove(Map<String,String> paramsMap) {
        String ids = paramsMap.get("ids");
        // Expects an ids value such as "4,8,15"; each piece is deleted separately.
        String[] split = ids.split(",");
        for (String s: split) {
            estrusMapper.deleteById(s);
        }
        return new Result(ResultCode.SUCCESS);
    }
}
