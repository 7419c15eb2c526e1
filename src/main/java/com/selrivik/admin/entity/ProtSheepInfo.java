/*
 * Maps one row of the prot_sheep_info table to a Java object through MyBatis-Plus. Each row holds
 * a sheep's ear tag, parentage, pen location, farm, status and purchase details. Lombok generates
 * the accessors, and Jackson formats the two date fields when the object is written as JSON.
 */
package com.selrivik.admin.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * Chained accessors make each setter return this, so new
 * ProtSheepInfo().setSheepId(a).setFarmId(b) yields the filled object rather than void.
 */
@Data
@Accessors(chain = true)
@TableName("prot_sheep_info")
public class ProtSheepInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database's auto-increment column assigns the key, so callers leave it null when
     * inserting.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
    /**
     * 耳号
     */
    private String sheepId;
    /**
     * 父
     */
    private String sheepFather;
    /**
     * 母
     */
    private String sheepMother;
    /**
     * 母月
     */
    private Integer sheepType;
    /**
     * 母日
     */
    private Integer sheepDay;
    /**
     * 体重
     */
    private Double sheepWeight;
    /**
     * 单元
     */
    private Integer unitId;
    /**
     * 单元格名称
     */
    private String unitName;
    /**
     * 羊栏名称即棚编号
     */
    private String batchNum;
    /**
     * 牧场
     */
    private Integer farmId;
    /**
     * 日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
    /**
     * 出生取号
     */
    private String earmark;
    /**
     * 0在栏1离开2死亡
     */
    private Integer isLeave;
    /**
     * 出生日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date birthTime;
    /**
     * 性别 0 公 1母
     */
    private Integer sex;
    /**
     * 购买价格
     */
    private String price;
    /**
     * 来源
     */
    private String breeder;
    /**
     * 等级
     */
    private String grade;

    /**
     * 是否分批
     */
    private Integer isBatch;

    /**
     * 品种
     */
    private String sheepVariety;

    /**
     * 体检 检查结果
     */
    private String inspectResult;

}
