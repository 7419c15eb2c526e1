/*
 * Maps the env_threshold row for a farm: an upper and a lower bound for each of temp, hum, nh3n
 * and h2s. All bounds are stored as text.
 */
package com.selrivik.admin.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * <p>
 * 环境阈值表
 * </p>
 */
@Data
@Accessors(chain = true)
@TableName("env_threshold")
public class EnvThreshold implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key, returned into the object after insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * A String, so any comparison must parse it first; as text, "10" orders before "9".
     */
    private String tempUpper;

    private String tempDown;

    private String humUpper;

    private String humDown;

    private String nh3nUpper;

    private String nh3nDown;

    private String h2sUpper;

    private String h2sDown;

    private Integer farmId;

}
