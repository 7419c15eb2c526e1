/*
 * One camera row for a list: id, name, IP, area and brand names, and a Boolean online flag.
 */
package com.selrivik.admin.entity.vo;

import lombok.Data;

/**
 * 摄像头列表
 */
@Data
public class CameraBaseVo {

    private Integer id;

    private String cameraName;

    private String cameraIp;

    private String areaName;

    private String brandName;

    private Boolean isOnline;

}
