/*
 * Reads and writes gestation records. Listing runs one paged query scoped to a farm with an
 * optional sheep filter, while add, edit and remove pass entities or ids straight to the gestation
 * mapper. Responses are Result objects with ResultCode.SUCCESS, holding the page or the number of
 * rows written; remove carries no data.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.BreedGestation;
import com.selrivik.admin.mapper.BreedGestationMapper;
import com.selrivik.admin.service.IBreedGestationService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BreedGestationServiceImpl extends ServiceImpl<BreedGestationMapper, BreedGestation> implements IBreedGestationService {

    @Autowired
    private BreedGestationMapper gestationMapper;

    @Override
    public Result listPage(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String pageNum = paramsMap.get("pageNum");
        String pageSize = paramsMap.get("pageSize");
        String sheepId = paramsMap.get("sheepId");
        // Page size is defaulted together with pageNum, and on its own when it is missing.
        if("".equals(pageNum) || null == pageNum){
            pageNum = "1";
            pageSize = "20";
        }
        if("".equals(pageSize) || null == pageSize){
            pageSize = "20";
        }
        // Example: no pageNum and pageSize "50" still yields page 1 of 20 rows, since the first
        // branch overwrites pageSize.
        Page<BreedGestation> page = new Page<>(Integer.parseInt(pageNum), Integer.parseInt(pageSize));
        QueryWrapper<BreedGestation> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("farm_id",farmId)
                .like(StringUtils.isNotBlank(sheepId),"sheep_id",sheepId);
        return new Result(ResultCode.SUCCESS, gestationMapper.selectPage(page, queryWrapper));
    }

    @Override
    public Result add(BreedGestation gestation) {
        // Inserts the record unchanged and returns the affected-row count as data.
        return new Result(ResultCode.SUCCESS,gestationMapper.insert(gestation));
    }

    @Override
    public Result edit(BreedGestation gestation) {
        // updateById picks the row by the entity's primary key; a count of 0 still comes back as
        // success.
        return new Result(ResultCode.SUCCESS,gestationMapper.updateById(gestation));
    }

    @Override
    public Result remove(Map<String,String> paramsMap) {
        String ids = paramsMap.get("ids");
        // One delete per comma-separated id, so "2,6" deletes rows 2 and 6 in that order.
        String[] split = ids.split(",");
        for (String s: split) {
            gestationMapper.deleteById(s);
        }
        return new Result(ResultCode.SUCCESS);
    }
}
