/*
 * Pairs a Double money total with an Integer number for income statistics.
 */
package com.selrivik.admin.farm.entity.vo;

import lombok.Data;

/**
 * 收入统计
 */
@Data
public class CountScreenVo {

    private Double moneyCount;

    private Integer number;

}
