/*
 * Maps one row of the earmark_threshold table, holding a farm's upper and lower limits for
 * temperature and activity as strings plus two hour settings. The id is assigned by the database's
 * auto-increment on insert, and Lombok supplies accessors and setters that return the object for
 * chaining.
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
 * 电子耳标阈值表
 * </p>
 */
@Data
@Accessors(chain = true)
@TableName("earmark_threshold")
public class EarmarkThreshold implements Serializable {

    /**
     * Kept fixed so that serialized copies stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * ID
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private Integer earmarkHour;

    /**
     * 体温上限
     */
    private String tempUpper;

    /**
     * 体温下限
     */
    private String tempDown;

    /**
     * 活动量上限
     */
    private String actUpper;

    /**
     * 活动量下限
     */
    private String actDown;

    /**
     * 所属牧场ID
     */
    private Integer farmId;

    private Integer collectorHour;

    /**
     * Overrides Lombok's toString to print all eight fields in declaration order.
     */
    @Override
    public String toString() {
        return "EarmarkThreshold(" +
                "id=" + id +
                ", earmarkHour=" + earmarkHour +
                ", tempUpper=" + tempUpper +
                ", tempDown=" + tempDown +
                ", actUpper=" + actUpper +
                ", actDown=" + actDown +
                ", farmId=" + farmId +
                ", collectorHour=" + collectorHour +
                ")";
    }
}
