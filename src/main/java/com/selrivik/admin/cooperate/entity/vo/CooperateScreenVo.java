/*
 * Name and integer value pair fed to big-screen filter charts.
 */
package com.selrivik.admin.cooperate.entity.vo;

import lombok.Data;

/**
 * 大屏筛选数据
 */
@Data
public class CooperateScreenVo {

    private String name;

    private Integer value;

}
