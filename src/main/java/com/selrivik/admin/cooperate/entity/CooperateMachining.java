/*
 * Row of cooperate_machining recording one processing entry for a farm, serializable and with
 * chained setters; the database generates the id on insert.
 */
package com.selrivik.admin.cooperate.entity;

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
 * 合作社加工表
 * </p>
 */
@Data
@Accessors(chain = true)
@TableName("cooperate_machining")
public class CooperateMachining implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * 品类
     */
    private String category;

    /**
     * Serialized to JSON as yyyy-MM-dd HH:mm:ss in GMT+8, the same zone the application sets as
     * its default.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date machiningTime;

    /**
     * Id of the farm this entry belongs to.
     */
    private Integer farmId;

}
