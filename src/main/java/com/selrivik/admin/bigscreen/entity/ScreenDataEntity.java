/*
 * Maps one row of screen_data as a MyBatis-Plus active-record model, so an instance can insert,
 * update or load itself; each row pairs a value name with its data text.
 */
package com.selrivik.admin.bigscreen.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@TableName("screen_data")
public class ScreenDataEntity extends Model {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns the id on insert; it stays null until the row is saved.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private String valueName;

    /**
     * JSON数组文本
     */
    private String valueData;

}
