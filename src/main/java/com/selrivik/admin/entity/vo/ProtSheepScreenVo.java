package com.selrivik.admin.entity.vo;

import lombok.Data;

/**
 * (ProtSheepScreen)视图实体类
 */
@Data
public class ProtSheepScreenVo {
    //耳标
    private String sheepId;
    //'品种'
    private String sheepVariety;
    //'检测结果'
    private String inspectResult;
    //羊的日龄'
    private Integer sheepDay;
    //'区域'
    private String unitName;
    //措施
    private String act;
    //'免疫结果'
    private String vaccinationResult;

}
