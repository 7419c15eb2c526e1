/*
 * Records sheep leaving the flock and keeps two other tables in step. Adding a leave marks the
 * matching earmark unused and flags the sheep as left. An edit with isWithdraw set to 1 reverses
 * both and deletes the leave record. Adding also stamps the record with the sheep's age in whole
 * days between its birth time and the leave's createTime. Listing and bulk delete touch only the
 * leave table, so deleting by id restores neither the earmark nor the sheep flag.
 */
package com.selrivik.admin.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.selrivik.common.utils.Result;
import com.selrivik.common.utils.ResultCode;
import com.selrivik.admin.entity.BreedLeave;
import com.selrivik.admin.entity.ProtSheepInfo;
import com.selrivik.admin.entity.SheepEarmark;
import com.selrivik.admin.mapper.BreedLeaveMapper;
import com.selrivik.admin.mapper.ProtSheepInfoMapper;
import com.selrivik.admin.mapper.SheepEarmarkMapper;
import com.selrivik.admin.service.IBreedLeaveService;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BreedLeaveServiceImpl extends ServiceImpl<BreedLeaveMapper, BreedLeave> implements IBreedLeaveService {

    @Autowired
    private BreedLeaveMapper leaveMapper;
    /**
     * The earmark and sheep info mappers let add and edit flip the earmark's isUse and the sheep's
     * isLeave flags.
     */
    @Autowired
    private SheepEarmarkMapper earmarkMapper;
    @Autowired
    private ProtSheepInfoMapper sheepInfoMapper;

    @Override
    public Result listPage(Map<String, String> paramsMap) {
        String farmId = paramsMap.get("farmId");
        String pageNum = paramsMap.get("pageNum");
        String pageSize = paramsMap.get("pageSize");
        String sheepId = paramsMap.get("sheepId");
        // No pageNum means page 1 with 20 rows whatever pageSize says; a blank pageSize alone also
        // becomes 20.
        if("".equals(pageNum) || null == pageNum){
            pageNum = "1";
            pageSize = "20";
        }
        if("".equals(pageSize) || null == pageSize){
            pageSize = "20";
        }
        Page<BreedLeave> page = new Page<>(Integer.parseInt(pageNum), Integer.parseInt(pageSize));
        QueryWrapper<BreedLeave> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("farm_id",farmId)
                .like(StringUtils.isNotBlank(sheepId),"sheep_id",sheepId);
        return new Result(ResultCode.SUCCESS, leaveMapper.selectPage(page, queryWrapper));
    }

    @Override
    public Result add(BreedLeave breedLeave) {
        String sheepId = breedLeave.getSheepId();

        //根据耳标设置耳标为未使用
        QueryWrapper<SheepEarmark> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("earmark",sheepId);
        // The earmark table is matched on its earmark column using the sheepId of the leave; when
        // no row matches, this step is skipped.
        SheepEarmark earmark = earmarkMapper.selectOne(queryWrapper);
        if(ObjectUtil.isNotEmpty(earmark)){
            earmark.setIsUse(0);
            earmarkMapper.updateById(earmark);
        }

        //获取天龄
        Date time = breedLeave.getCreateTime();
        QueryWrapper<ProtSheepInfo> queryWrapper1 = new QueryWrapper<>();
        queryWrapper1.eq("sheep_id",sheepId);
        // Relies on a sheep info row existing for sheepId, with a birthTime, for the day-age
        // calculation below.
        ProtSheepInfo sheepInfo = sheepInfoMapper.selectOne(queryWrapper1);
        sheepInfo.setIsLeave(1);
        sheepInfoMapper.updateById(sheepInfo);
        Date birthTime = sheepInfo.getBirthTime();

        long l = time.getTime() - birthTime.getTime();
        // Divides the millisecond gap by 86,400,000 and truncates: a gap of 10 days 18 hours gives
        // 10, and a createTime earlier than birth gives a negative age.
        long l1 = l / (24 * 60 * 60 * 1000);
        breedLeave.setDayage((int)l1);

        // The sheep flag and the earmark are already updated by the time this insert runs.
        return new Result(ResultCode.SUCCESS,leaveMapper.insert(breedLeave));
    }

    @Override
    public Result edit(BreedLeave breedLeave) {
        // An isWithdraw of 1 undoes a leave: the earmark goes back into use, the sheep is no
        // longer flagged, and the leave row is deleted by the entity's id. Any other value is a
        // plain update.
        if(breedLeave.getIsWithdraw()==1){
            String sheepId = breedLeave.getSheepId();

            //根据耳标设置耳标为使用
            QueryWrapper<SheepEarmark> queryWrapper = new QueryWrapper<>();
            queryWrapper.eq("earmark",sheepId);
            SheepEarmark earmark = earmarkMapper.selectOne(queryWrapper);
            if(ObjectUtil.isNotEmpty(earmark)){
                earmark.setIsUse(1);
                earmarkMapper.updateById(earmark);
            }

            //是否离群
            QueryWrapper<ProtSheepInfo> queryWrapper1 = new QueryWrapper<>();
            queryWrapper1.eq("sheep_id",sheepId);
            ProtSheepInfo sheepInfo = sheepInfoMapper.selectOne(queryWrapper1);
            sheepInfo.setIsLeave(0);
            sheepInfoMapper.updateById(sheepInfo);

            leaveMapper.deleteById(breedLeave);
            return new Result(ResultCode.SUCCESS);
        }else{
            return new Result(ResultCode.SUCCESS,leaveMapper.updateById(breedLeave));
        }
    }

    @Override
    public Result remove(Map<String,String> paramsMap) {
        String ids = paramsMap.get("ids");
        String[] split = ids.split(",");
        for (String s: split) {
            leaveMapper.deleteById(s);
        }
        return new Result(ResultCode.SUCCESS);
    }
}
