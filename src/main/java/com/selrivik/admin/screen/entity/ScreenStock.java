/*
 * Maps screen_stock with just an auto id and a farmId, the only two columns MyBatis-Plus touches
 * for it.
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
 * 大屏存栏数
 * </p>
 */
@Data
@Accessors(chain = true)
@TableName("screen_stock")
public class ScreenStock implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private Integer farmId;

}
