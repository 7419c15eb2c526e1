/*
 * Maps one row of the energy_threshold table: a farm's upper and lower water and electricity
 * limits, kept as strings, with a database-generated id. Lombok supplies accessors, equals and
 * hashCode, and setters that return the object so calls can be chained.
 */
package com.selrivik.admin.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * <p>
 * 能耗阈值表
 * </p>
 */
@Data
@Accessors(chain = true)
@TableName("energy_threshold")
public class EnergyThreshold implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * ID
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * 用水量上限
     */
    private String waterUpper;

    /**
     * 用水量下限
     */
    private String waterDown;

    /**
     * 用电量上限
     */
    private String electricityUpper;

    /**
     * 用电量下限
     */
    private String electricityDown;

    /**
     * 所属牧场ID
     */
    private Integer farmId;

    /**
     * Written in place of Lombok's version; prints all six fields in declaration order, with null
     * values shown as "null".
     */
    @Override
    public String toString() {
        return "EnergyThreshold(" +
                "id=" + id +
                ", waterUpper=" + waterUpper +
                ", waterDown=" + waterDown +
                ", electricityUpper=" + electricityUpper +
                ", electricityDown=" + electricityDown +
                ", farmId=" + farmId +
                ")";
    }
}
