/*
 * Maps a row of breed_vaccination_record. It carries the same medicine, method, number, user,
 * remark, batch and sheep fields as BreedVaccinationPlan, dated by createTime. Lombok builds
 * chainable accessors.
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
 * 疫苗防疫记录
 * </p>
 */
@Data
@Accessors(chain = true)
@TableName("breed_vaccination_record")
public class BreedVaccinationRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns this on insert, and MyBatis-Plus sets it on the object afterwards.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * Serialized as yyyy-MM-dd in GMT+8, dropping the time of day.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date createTime;

    private String medicine;

    private String method;

    private Integer number;

    private String registerUser;

    private String remark;

    private Integer farmId;

    private String batchNum;

    private String sheepId;

    /**
     * Null when not sent; the default MyBatis-Plus strategy skips null fields on insert and
     * update.
     */
    private Integer isBatch;

}
