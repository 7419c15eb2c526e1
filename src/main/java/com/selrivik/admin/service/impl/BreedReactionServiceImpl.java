/*
 * Stores reaction records and offers a farm-scoped paged list, insert, update by id and
 * comma-separated bulk delete, each a direct call into the reaction mapper. The response is a
 * success Result carrying the page, the affected-row count, or nothing for removal.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.BreedReaction;
import com.selrivik.admin.mapper.BreedReactionMapper;
import com.selrivik.admin.service.IBreedReactionService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BreedReactionServiceImpl extends ServiceImpl<BreedReactionMapper, BreedReaction> implements IBreedReactionService {

    @Autowired
    private BreedReactionMapper reactionMapper;

    @Override
    public Result listPage(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String pageNum = paramsMap.get("pageNum");
        String pageSize = paramsMap.get("pageSize");
        String sheepId = paramsMap.get("sheepId");
        // An empty or absent pageNum resets both values to page 1 of 20, overriding any pageSize
        // sent; an empty pageSize alone becomes 20.
        if("".equals(pageNum) || null == pageNum){
            pageNum = "1";
            pageSize = "20";
        }
        if("".equals(pageSize) || null == pageSize){
            pageSize = "20";
        }
        Page<BreedReaction> page = new Page<>(Integer.parseInt(pageNum), Integer.parseInt(pageSize));
        QueryWrapper<BreedReaction> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("farm_id",farmId)
                .like(StringUtils.isNotBlank(sheepId),"sheep_id",sheepId);
        return new Result(ResultCode.SUCCESS, reactionMapper.selectPage(page, queryWrapper));
    }

    @Override
    public Result add(BreedReaction reaction) {
        return new Result(ResultCode.SUCCESS,reactionMapper.insert(reaction));
    }

    @Override
    public Result edit(BreedReaction reaction) {
        // The id inside the entity chooses the row; 0 updated rows still returns success.
        return new Result(ResultCode.SUCCESS,reactionMapper.updateById(reaction));
    }

    @Override
    public Result remove(Map<String,String> paramsMap) {
        String ids = paramsMap.get("ids");
        // "1,2,3" leads to three separate deleteById calls.
        String[] split = ids.split(",");
        for (String s: split) {
            reactionMapper.deleteById(s);
        }
        return new Result(ResultCode.SUCCESS);
    }
}
