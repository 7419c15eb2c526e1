/*
 * Holds a weather query reply: status, count, info and infocode strings, plus lives as a list of
 * string-keyed maps.
 */
package com.selrivik.admin.entity.dto;

import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * 天气查询结果
 */
@Data
public class WeatherDto {

    private String status;

    private String count;

    private String info;

    private String infocode;

    private List<Map<String, String>> lives;

}
