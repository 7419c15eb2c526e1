/*
 * Serves production batches under /prot-batch: paged listing and adding are delegated to the batch
 * service, while the unpaged list builds its own query. That query always filters on farm and
 * filters on batch number only when one is given, and its rows are wrapped in a success Result.
 */
package com.selrivik.admin.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.ProtBatch;
import com.selrivik.admin.entity.vo.ProtBatchAddVo;
import com.selrivik.admin.service.IProtBatchService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/prot-batch")
@CrossOrigin
public class ProtBatchController {

    @Autowired
    private IProtBatchService batchService;

    /**
     * 分页查询
     */
    @RequestMapping("/listPage")
    public Result listPage(@RequestBody Map<String,String> paramsMap){
        return batchService.listPage(paramsMap);
    }

    /**
     * 添加批次
     */
    @RequestMapping("/add")
    public Result add(@RequestBody ProtBatchAddVo batchAddVo){
        return batchService.addBatch(batchAddVo);
    }

    /**
     * 查询所有批次
     */
    @RequestMapping("/list")
    public Result list(@RequestBody Map<String,String> paramsMap){
        //获取请求参数
        String farmId = paramsMap.get("farmId");
        String batchNum = paramsMap.get("batchNum");
        //构造条件查询构造器
        QueryWrapper<ProtBatch> queryWrapper = new QueryWrapper<>();
        // farm_id equality is applied on every call, while the batch_num LIKE filter is added only
        // when batchNum is not blank; for batchNum "B2" MyBatis-Plus matches batch_num containing
        // B2 anywhere, and an empty or absent batchNum returns every batch of the farm.
        queryWrapper.eq("farm_id",farmId)
                .like(StringUtils.isNotBlank(batchNum),"batch_num",batchNum);
        // The list comes from the service's generic list call and is wrapped with
        // ResultCode.SUCCESS.
        return new Result(ResultCode.SUCCESS,batchService.list(queryWrapper));
    }
}
