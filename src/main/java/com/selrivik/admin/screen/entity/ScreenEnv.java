/*
 * Maps a row of screen_env: temp, hum, nh3n and h2s text readings for a farm, with a timestamp to
 * the second.
 */
package com.selrivik.admin.screen.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 大屏环境数据
 * </p>
 */
@Data
@Accessors(chain = true)
@TableName("screen_env")
public class ScreenEnv implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private String temp;

    private String hum;

    private String nh3n;

    private String h2s;

    /**
     * JSON uses yyyy-MM-dd HH:mm:ss in GMT+8.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;

    private Integer farmId;

}
