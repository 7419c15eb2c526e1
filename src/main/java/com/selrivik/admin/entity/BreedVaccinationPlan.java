/*
 * Maps a row of breed_vaccination_plan. Its fields match BreedVaccinationRecord except that the
 * date is performTime rather than createTime. Lombok provides chainable accessors.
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
 * <p>
 * 防疫计划表
 * </p>
 */
@Data
@Accessors(chain = true)
@TableName("breed_vaccination_plan")
public class BreedVaccinationPlan implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key, supplied by the database and copied back after insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Day-precision JSON in GMT+8; a posted yyyy-MM-dd value is stored as midnight at that offset.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date performTime;

    private String medicine;

    private String method;

    /**
     * A wrapper type, so an omitted number stays null rather than becoming zero.
     */
    private Integer number;

    private String registerUser;

    private String remark;

    private Integer farmId;

    private String batchNum;

    private String sheepId;

    private Integer isBatch;

}
