/*
 * One month label paired with its income total as a Double.
 */
package com.selrivik.admin.cooperate.entity.vo;

import lombok.Data;

/**
 * 每月收入
 */
@Data
public class CooperateScreenVo2 {

    private String month;

    private Double money;

}
