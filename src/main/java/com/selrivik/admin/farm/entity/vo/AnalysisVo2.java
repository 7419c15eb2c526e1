/*
 * Same String name and value shape as AnalysisVo, used for type charts.
 */
package com.selrivik.admin.farm.entity.vo;

import lombok.Data;

/**
 * 类型分析图表数据
 */
@Data
public class AnalysisVo2 {

    private String name;

    private String value;

}
