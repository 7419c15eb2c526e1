/*
 * Maps sreccn_summary with only id and farmId. ScreenSummaryController keeps one row per farmId by
 * refusing a second add.
 */
package com.selrivik.admin.screen.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * <p>
 * 生产数据总表
 * </p>
 */
@Data
@Accessors(chain = true)
@TableName("sreccn_summary")
public class ScreenSummary implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key, used by remove and edit.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private Integer farmId;

}
