/*
 * Maps one row of the sheep_earmark table through MyBatis-Plus, with Lombok generating accessors
 * whose setters return the object for chaining.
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
 * 耳标号表
 * </p>
 *
 */
@Data
@Accessors(chain = true)
@TableName("sheep_earmark")
public class SheepEarmark implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * With IdType.AUTO the database generates the id on insert, and MyBatis-Plus writes it back
     * afterwards.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private String earmark;

    private Integer isUse;

    private Integer farmId;


}
