package com.selrivik.admin.mapper;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.toolkit.Constants;
import com.selrivik.admin.entity.BreedVaccinationRecord;
import com.selrivik.admin.entity.vo.BreedVaccinationVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 免疫记录 Mapper 接口
 * </p>
 *
 */
public interface BreedVaccinationRecordMapper extends BaseMapper<BreedVaccinationRecord> {
    /***
     * 免疫记录
     */
    List<BreedVaccinationVo> listScreen(@Param(Constants.WRAPPER) QueryWrapper<BreedVaccinationRecord> queryWrapper);

}
