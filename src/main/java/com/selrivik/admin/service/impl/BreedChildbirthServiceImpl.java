/*
 * Handles childbirth records for one farm: a paged list filtered by farm and an optional sheep id
 * fragment, a full per-sheep history, and single insert, update and comma-separated bulk delete,
 * each going straight to the childbirth mapper. Every method answers with a Result carrying
 * ResultCode.SUCCESS. Insert and update hand back the mapper's affected-row count, listing hands
 * back the page object, the history hands back a list, and delete carries no payload.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.BreedChildbirth;
import com.selrivik.admin.mapper.BreedChildbirthMapper;
import com.selrivik.admin.service.IBreedChildbirthService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BreedChildbirthServiceImpl extends ServiceImpl<BreedChildbirthMapper, BreedChildbirth> implements IBreedChildbirthService {

    @Autowired
    private BreedChildbirthMapper childbirthMapper;

    @Override
    public Result listPage(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String pageNum = paramsMap.get("pageNum");
        String pageSize = paramsMap.get("pageSize");
        String sheepId = paramsMap.get("sheepId");
        // Defaults apply when pageNum is missing or empty; a missing or empty pageSize alone gives 20.
        if("".equals(pageNum) || null == pageNum){
            pageNum = "1";
            pageSize = "20";
        }
        if("".equals(pageSize) || null == pageSize){
            pageSize = "20";
        }
        // Both values must parse as integers, so a non-numeric pageNum or pageSize ends in a
        // NumberFormatException before any query runs.
        Page<BreedChildbirth> page = new Page<>(Integer.parseInt(pageNum), Integer.parseInt(pageSize));
        QueryWrapper<BreedChildbirth> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("farm_id",farmId)
                .like(StringUtils.isNotBlank(sheepId),"sheep_id",sheepId);
        return new Result(ResultCode.SUCCESS, childbirthMapper.selectPage(page, queryWrapper));
    }

    @Override
    public Result add(BreedChildbirth childbirth) {
        return new Result(ResultCode.SUCCESS,childbirthMapper.insert(childbirth));
    }

    @Override
    public Result edit(BreedChildbirth childbirth) {
        return new Result(ResultCode.SUCCESS,childbirthMapper.updateById(childbirth));
    }

    @Override
    public Result remove(Map<String,String> paramsMap) {
        String ids = paramsMap.get("ids");
        // ids is a comma-separated list of primary keys with one deleteById call per piece;
        // String.split drops trailing empty pieces, so "3,7," deletes 3 and 7.
        String[] split = ids.split(",");
        for (String s: split) {
            childbirthMapper.deleteById(s);
        }
        return new Result(ResultCode.SUCCESS);
    }

    @Override
    public Result birthDetail(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String sheepId = paramsMap.get("sheepId");
        QueryWrapper<BreedChildbirth> queryWrapper = new QueryWrapper<>();
        // Exact matches on both farm and sheep, unpaged, newest create_time first, unlike the
        // partial sheep match in listPage.
        queryWrapper.eq("farm_id",farmId).eq("sheep_id",sheepId).orderByDesc("create_time");
        return new Result(ResultCode.SUCCESS, childbirthMapper.selectList(queryWrapper));
    }
}
