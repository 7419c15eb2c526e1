/*
 * Maps a row of prot_env_device: a device code, an Integer status, the unit it is placed in (by id
 * and name), a creation time and a farm.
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
 * 设备表
 * </p>
 */
@Data
@Accessors(chain = true)
@TableName("prot_env_device")
public class ProtEnvDevice implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key, written back after insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private String deviceCode;

    /**
     * Integer wrapper, so an unsent status stays null and is skipped by MyBatis-Plus's default
     * update strategy.
     */
    private Integer deviceStatus;

    private Integer unitId;

    private String unitName;

    /**
     * JSON form is yyyy-MM-dd HH:mm:ss in GMT+8.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;

    private Integer farmId;

}
