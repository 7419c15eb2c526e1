/*
 * Handles weaning records: a paged listing by farm, and an add that also writes a transfer record
 * and moves the sheep to a new unit and type. add checks that the sheep has no weaning record yet,
 * reads the sheep row, and records the transfer from its current unit. It then updates the sheep
 * and inserts the weaning record, in that order. edit and remove touch weaning rows only and leave
 * sheep and transfer rows as they are.
 */
package com.selrivik.admin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.BreedAblactation;
import com.selrivik.admin.entity.ProtSheepInfo;
import com.selrivik.admin.entity.ProtTransfer;
import com.selrivik.admin.mapper.BreedAblactationMapper;
import com.selrivik.admin.mapper.ProtSheepInfoMapper;
import com.selrivik.admin.mapper.ProtTransferMapper;
import com.selrivik.admin.service.IBreedAblactationService;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BreedAblactationServiceImpl extends ServiceImpl<BreedAblactationMapper, BreedAblactation> implements IBreedAblactationService {

    @Autowired
    private BreedAblactationMapper ablactationMapper;

    @Autowired
    private ProtSheepInfoMapper sheepInfoMapper;

    @Autowired
    private ProtTransferMapper transferMapper;



    // 分页
    @Override
    public Result listPage(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String pageNum = paramsMap.get("pageNum");
        String pageSize = paramsMap.get("pageSize");
        String sheepId = paramsMap.get("sheepId");
        String ablactationType = paramsMap.get("ablactationType");
        // If pageNum is missing, both values reset to 1 and 20, even when a pageSize was sent. A
        // missing pageSize alone also gives 20.
        if ("".equals(pageNum) || null == pageNum) {
            pageNum = "1";
            pageSize = "20";
        }
        if ("".equals(pageSize) || null == pageSize) {
            pageSize = "20";
        }
        // A non-numeric pageNum or pageSize makes Integer.parseInt throw NumberFormatException.
        Page<BreedAblactation> page = new Page<>(Integer.parseInt(pageNum), Integer.parseInt(pageSize));
        QueryWrapper<BreedAblactation> queryWrapper = new QueryWrapper<>();
        // sheep_id uses like, so "12" matches every sheep id that contains 12; ablactationType
        // must match exactly when it is given.
        queryWrapper.eq("farm_id",farmId)
                .like(StringUtils.isNotBlank(sheepId),"sheep_id", sheepId)
                .eq(StringUtils.isNotBlank(ablactationType), "ablactation_type", ablactationType);
        return new Result(ResultCode.SUCCESS,ablactationMapper.selectPage(page,  queryWrapper));
    }

    @Override
    public Result add(BreedAblactation ablactation) {
        String sheepId = ablactation.getSheepId();
        QueryWrapper<BreedAblactation> wrapper = new QueryWrapper<>();
        // The duplicate check uses sheep_id alone across all farms, which allows one weaning
        // record per sheep.
        wrapper.eq("sheep_id",sheepId);
        int count = count(wrapper);
        if(count > 0){
            return new Result(10001,"羊只已断奶，无需再次断奶！",false);
        }
        QueryWrapper<ProtSheepInfo> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("sheep_id",sheepId);
        // selectOne expects at most one sheep row for the id; MyBatis-Plus throws when more than
        // one matches.
        ProtSheepInfo sheepInfo = sheepInfoMapper.selectOne(queryWrapper);

        // 转舍记录：从羊只当前栏位转到断奶分栏
        ProtTransfer transfer = new ProtTransfer();
        transfer.setTransfer(1);
        transfer.setNumber(1);
        transfer.setSheepId(sheepId);
        // The from-unit must be read here, before the sheep's unitId and unitName are overwritten
        // below; otherwise the transfer would record the destination as its source.
        transfer.setFromBuildId(sheepInfo.getUnitId());
        transfer.setFromBuildName(sheepInfo.getUnitName());
        transfer.setToBuildId(ablactation.getTransferId());
        transfer.setToBuildName(ablactation.getTransferName());
        transfer.setFarmId(ablactation.getFarmId());
        transfer.setCreateTime(new Date());
        transferMapper.insert(transfer);

        //记录性别，更新羊只表（羊只类型（断奶），分栏，分栏名字）
        ablactation.setSex(sheepInfo.getSex());
        // sheepType takes the record's transferType, and unitId and unitName take the transfer
        // target, the same values written as the transfer's to-side.
        sheepInfo.setSheepType(ablactation.getTransferType());
        sheepInfo.setUnitId(ablactation.getTransferId());
        sheepInfo.setUnitName(ablactation.getTransferName());
        sheepInfoMapper.updateById(sheepInfo);

        // The weaning record is inserted last, after sex has been copied onto it from the sheep
        // row.
        ablactationMapper.insert(ablactation);
        return new Result(ResultCode.SUCCESS);
    }


    @Override
    public Result edit(BreedAblactation ablactation) {
        // The Result data is the affected-row count from updateById, not the record. The sheep's
        // unit and type set by add stay unchanged.
        return new Result(ResultCode.SUCCESS,ablactationMapper.updateById(ablactation));
    }


    @Override
    public Result remove(Map<String, String> paramsMap) {
        String ids = paramsMap.get("ids");
        // Each comma-separated id is deleted with its own deleteById call; for example, ids "4,7"
        // issues two deletes. Sheep and transfer rows written by add are not reverted.
        String[] split = ids.split(",");
        for (String s : split) {
            ablactationMapper.deleteById(s);
        }
        return new Result(ResultCode.SUCCESS);
    }
}
