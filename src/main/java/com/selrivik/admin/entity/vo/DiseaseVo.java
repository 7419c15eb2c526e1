/*
 * Name and count pair, both wrapper types, for disease analysis results.
 */
package com.selrivik.admin.entity.vo;

import lombok.Data;

/**
 * 病例分析
 */
@Data
public class DiseaseVo {

    private String name;

    private Integer count;

}
