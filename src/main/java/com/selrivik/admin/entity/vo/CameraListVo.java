/*
 * Paging (current, size) and filter values for a camera list query; each field is null when not
 * sent.
 */
package com.selrivik.admin.entity.vo;

import lombok.Data;

/**
 * 摄像头分页查询条件
 */
@Data
public class CameraListVo {

    private Integer current;

    private Integer size;

    private String strchStr;

    private Integer areaId;

    private Integer brandId;

    private Integer sort;

    private Integer farmId;

    private Integer isOnline;

}
