/*
 * Maps a row of sys_camera_area: an area name, an Integer runStatus, a publicUrl, a sort value and
 * the farm. No date fields are mapped.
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
 * 摄像头区域
 * </p>
 */
@Data
@Accessors(chain = true)
@TableName("sys_camera_area")
public class SysCameraArea implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private String areaName;

    private Integer runStatus;

    private String publicUrl;

    /**
     * Integer, so it may be null when unset.
     */
    private Integer sort;

    private Integer farmId;

}
