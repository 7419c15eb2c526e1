/*
 * Gives a paged, filtered list of ProtTransfer rows for one farm. The transfer parameter picks the
 * filter. The value "0" narrows by batch_num. Any other value narrows by sheep_id, and it also
 * filters by transfer type when one is given.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.ProtTransfer;
import com.selrivik.admin.mapper.ProtTransferMapper;
import com.selrivik.admin.service.IProtTransferService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 转移 服务实现类
 * </p>
 *
 */
@Service
public class ProtTransferServiceImpl extends ServiceImpl<ProtTransferMapper, ProtTransfer> implements IProtTransferService {

    /**
     * Spring injects the mapper that runs the single paged query.
     */
    @Autowired
    private ProtTransferMapper transferMapper;

    @Override
    public Result listPage(Map<String, String> paramsMap) {
        String pageNum = paramsMap.get("pageNum");
        String pageSize = paramsMap.get("pageSize");
        String batchNum = paramsMap.get("batchNum");
        String farmId = paramsMap.get("farmId");
        String transfer = paramsMap.get("transfer");
        String sheepId = paramsMap.get("sheepId");
        //如果没值将分页默认为1,20行
        if("".equals(pageNum) || null == pageNum){
            // A blank pageNum forces page 1 and also overrides pageSize to 20.
            pageNum = "1";
            pageSize = "20";
        }
        // A blank pageSize alone becomes 20, and the given pageNum is kept.
        if("".equals(pageSize) || null == pageSize){
            pageSize = "20";
        }
        // Non-numeric paging values throw NumberFormatException at parseInt.
        Page<ProtTransfer> page = new Page<>(Integer.parseInt(pageNum),Integer.parseInt(pageSize));
        QueryWrapper<ProtTransfer> queryWrapper = new QueryWrapper<>();
        // Every branch keeps this farm_id match.
        queryWrapper.eq("farm_id",farmId);
        // Only the exact string "0" takes the batch branch. For example, transfer "1" with sheepId
        // "12" gives transfer = 1 and sheep_id LIKE %12%.
        if("0".equals(transfer)){
            //批次转移
            queryWrapper.eq("transfer",transfer)
                    .like(StringUtils.isNotBlank(batchNum),"batch_num",batchNum);
        }else {
            //个体转移（未指定类型时不按类型筛选）
            queryWrapper.eq(StringUtils.isNotBlank(transfer),"transfer",transfer)
                    .like(StringUtils.isNotBlank(sheepId),"sheep_id",sheepId);

        }
        // The Result carries the Page filled by selectPage.
        return new Result(ResultCode.SUCCESS,transferMapper.selectPage(page,queryWrapper));
    }
}
