/*
 * Maps one row of the sys_camera table through MyBatis-Plus and implements TransPojo from the fhs
 * trans library. Lombok's @Data and chained @Accessors generate accessors whose setters return
 * this.
 */
package com.selrivik.admin.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fhs.core.trans.vo.TransPojo;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * <p>
 * 摄像头表
 * </p>
 *
 */
@Data
@Accessors(chain = true)
@TableName("sys_camera")
public class SysCamera implements Serializable, TransPojo {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private String cameraName;

    private String account;

    private String password;

    private String areaName;

    private Integer areaId;

    /**
     * exist = false keeps publicUrl out of all SQL that MyBatis-Plus generates, so code must set
     * it after loading and it is never saved.
     */
    @TableField(exist = false)
    private String publicUrl;

    private String cameraIp;

    private Integer attention;

    private String brandName;

    private Integer brandId;

    private Integer runStatus;

    private Integer sort;

    private Integer farmId;

    private Integer roomId;


    private String iccChannel;

    private Integer functionId;


    /**
     * Because this is a Boolean wrapper, Lombok names the getter getIsOnline rather than
     * isIsOnline.
     */
    private Boolean isOnline;


}
