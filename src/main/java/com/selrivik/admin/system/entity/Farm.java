/*
 * Maps one row of base_farm as a MyBatis-Plus active-record model. Lombok's chained setters return
 * the instance, so calls like setFarmName(...).setLocation(...) can be strung together before a
 * save.
 */
package com.selrivik.admin.system.entity;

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
@TableName("base_farm")
public class Farm extends Model {

    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
    /**
     * 牧场名称
     */
    private String farmName;
    /**
     * 牧场后台地址
     */
    private String location;
    /**
     * 牧场前台地址
     */
    private String frontLocation;

    /**
     * Boxed Boolean, so it can be null when the column holds no value; check for null before
     * unboxing it in a condition.
     */
    private Boolean rowStatus;

    /**
     * 牧场授权的菜单id,逗号分隔
     */
    private String farmMenu;
}
