/*
 * Name and value pair, both Strings, for chart data in analysis.
 */
package com.selrivik.admin.farm.entity.vo;

import lombok.Data;

/**
 * 分析图表数据
 */
@Data
public class AnalysisVo {

    private String name;

    private String value;

}
