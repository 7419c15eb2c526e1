/*
 * Maps a row of breed_gestation to a sheepId, a createTime and a farmId, using Lombok getters and
 * setters that return this.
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
 * 妊检表
 * </p>
 */
@Data
@Accessors(chain = true)
@TableName("breed_gestation")
public class BreedGestation implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Generated by the database on insert and copied back into the object by MyBatis-Plus.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private String sheepId;

    /**
     * Rendered as yyyy-MM-dd in GMT+8, so two records on one day show the same value.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date createTime;

    private Integer farmId;

}
