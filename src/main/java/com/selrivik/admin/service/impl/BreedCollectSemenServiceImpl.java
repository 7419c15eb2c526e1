/*
 * Manages semen-collection records with four operations: a farm-scoped paged list, insert, update
 * by id and bulk delete from a comma-separated id list. Each call maps directly onto one mapper
 * method or a loop of them. The outcome is wrapped in a success Result whose payload is the page
 * or the affected-row count, and removal carries none.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.BreedCollectSemen;
import com.selrivik.admin.mapper.BreedCollectSemenMapper;
import com.selrivik.admin.service.IBreedCollectSemenService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BreedCollectSemenServiceImpl extends ServiceImpl<BreedCollectSemenMapper, BreedCollectSemen> implements IBreedCollectSemenService {

    @Autowired
    private BreedCollectSemenMapper semenMapper;

    @Override
    public Result listPage(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String pageNum = paramsMap.get("pageNum");
        String pageSize = paramsMap.get("pageSize");
        String sheepId = paramsMap.get("sheepId");
        // Defaults apply when pageNum is absent or empty. In that case pageSize is forced to 20 even
        // if it was sent. A missing pageSize alone also gives 20.
        if("".equals(pageNum) || null == pageNum){
            pageNum = "1";
            pageSize = "20";
        }
        if("".equals(pageSize) || null == pageSize){
            pageSize = "20";
        }
        // Page numbers are one-based, so the default "1" is the first page; non-numeric strings
        // make Integer.parseInt throw.
        Page<BreedCollectSemen> page = new Page<>(Integer.parseInt(pageNum), Integer.parseInt(pageSize));
        QueryWrapper<BreedCollectSemen> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("farm_id",farmId)
                .like(StringUtils.isNotBlank(sheepId),"sheep_id",sheepId);
        return new Result(ResultCode.SUCCESS, semenMapper.selectPage(page, queryWrapper));
    }

    @Override
    public Result add(BreedCollectSemen semen) {
        return new Result(ResultCode.SUCCESS,semenMapper.insert(semen));
    }

    @Override
    public Result edit(BreedCollectSemen semen) {
        return new Result(ResultCode.SUCCESS,semenMapper.updateById(semen));
    }

    @Override
    public Result remove(Map<String,String> paramsMap) {
        String ids = paramsMap.get("ids");
        // Every piece of the split list is deleted on its own call, so "5,9" issues two deletes;
        // success is reported without checking their counts.
        String[] split = ids.split(",");
        for (String s: split) {
            semenMapper.deleteById(s);
        }
        return new Result(ResultCode.SUCCESS);
    }
}
