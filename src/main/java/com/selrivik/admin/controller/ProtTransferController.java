/*
 * Records pen transfers under /prot-transfer and moves the affected sheep to the destination pen.
 * add moves every sheep sharing the transfer's batchNum and stores the transfer with flag 0 and
 * number set to how many sheep moved. addOne moves the single sheep named by sheepId and stores
 * flag 1 with number 1. In both, the sheep updates are written before the transfer row is saved.
 * edit and remove touch only transfer rows and leave each sheep's current pen as it is.
 */
package com.selrivik.admin.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.ProtSheepInfo;
import com.selrivik.admin.entity.ProtTransfer;
import com.selrivik.admin.service.IProtSheepInfoService;
import com.selrivik.admin.service.IProtTransferService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 转栏记录表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/prot-transfer")
@CrossOrigin
public class ProtTransferController {

    @Autowired
    private IProtTransferService transferService;

    @Autowired
    private IProtSheepInfoService sheepInfoService;


    @RequestMapping("/listPage")
    public Result listPage(@RequestBody Map<String, String> paramsMap) {
        return transferService.listPage(paramsMap);
    }

    @RequestMapping("/listById")
    public Result listById(@RequestBody Map<String, String> paramsMap) {
        String id = paramsMap.get("id");
        // The transfer with that primary key becomes the result data, wrapped with SUCCESS.
        return new Result(ResultCode.SUCCESS,transferService.getById(id));
    }
    // 新增 转栏
    @RequestMapping("/add")
    public Result add(@RequestBody ProtTransfer transfer) {

        // 修改羊只信息
        String batchNum = transfer.getBatchNum();
        QueryWrapper<ProtSheepInfo> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("batch_num",batchNum);
        List<ProtSheepInfo> sheepInfos = sheepInfoService.list(queryWrapper);
        // Each sheep in the batch takes its unit id and name from toBuildId and toBuildName, with
        // one update per sheep.
        for (ProtSheepInfo sheepInfo : sheepInfos) {
            // 修改所在栏舍
            sheepInfo.setUnitId(transfer.getToBuildId());
            sheepInfo.setUnitName(transfer.getToBuildName());
            sheepInfoService.updateById(sheepInfo);
        }

        // 新增 转栏
        transfer.setTransfer(0);
        // number counts the sheep actually moved, so a batch of 12 gives 12; an unmatched batchNum
        // still saves a transfer with number 0.
        transfer.setNumber(sheepInfos.size());
        transferService.save(transfer);

        return new Result(10000,"新增成功！",true);
    }

    // 新增 转栏
    @RequestMapping("/addOne")
    public Result addOne(@RequestBody ProtTransfer transfer) {

        // 修改羊只信息
        String sheepId = transfer.getSheepId();
        QueryWrapper<ProtSheepInfo> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("sheep_id",sheepId);
        // getOne expects at most one sheep per sheepId, which the sheep controller's add and edit
        // uniqueness checks keep.
        ProtSheepInfo sheepInfo = sheepInfoService.getOne(queryWrapper);
        // A missing sheep returns failure before any write, so neither a sheep update nor a
        // transfer row is stored.
        if (sheepInfo == null) {
            return new Result(10001,"新增失败，羊只档案不存在！",false);
        }

        // 修改所在栏舍
        sheepInfo.setUnitId(transfer.getToBuildId());
        sheepInfo.setUnitName(transfer.getToBuildName());
        sheepInfoService.updateById(sheepInfo);

        // 新增 转栏
        transfer.setTransfer(1);
        transfer.setNumber(1);
        transferService.save(transfer);

        return new Result(10000,"新增成功！",true);
    }

    // 修改转栏
    @RequestMapping("/edit")
    public Result edit(@RequestBody ProtTransfer transfer) {
        transferService.updateById(transfer);
        return new Result(10000,"修改成功！",true);
    }

    /**
     * 批量删除
     */
    @RequestMapping("/remove")
    public Result remove(@RequestBody Map<String,String> paramsMap) {
        String ids = paramsMap.get("ids");
        // Comma-separated primary keys, so "3,7" removes transfers 3 and 7; the same success
        // result comes back however many matched.
        String[] split = ids.split(",");
        for (String id : split) {
            transferService.removeById(id);
        }
        return new Result(10000,"删除成功！",true);
    }

}
