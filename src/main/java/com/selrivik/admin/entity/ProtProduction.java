/*
 * Maps a row of prot_production. It has the same unitName, type, number, timestamp and farm fields
 * as ProtInvestment, but no weight.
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
 * 产出批次表
 * </p>
 */
@Data
@Accessors(chain = true)
@TableName("prot_production")
public class ProtProduction implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key, set on the object after insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private String unitName;

    private String type;

    private Integer number;

    /**
     * JSON timestamp to the second, in GMT+8.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;

    private Integer farmId;

}
