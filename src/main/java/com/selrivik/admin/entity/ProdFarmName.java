/*
 * Maps a farm name record whose id the database assigns on insert. Extending the MyBatis-Plus
 * Model lets an instance run its own persistence calls, and Lombok supplies accessors whose
 * setters return this for chaining.
 */
package com.selrivik.admin.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class ProdFarmName extends Model {

    private static final long serialVersionUID=1L;

    /**
     * id主键
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * 农场名称
     */
    private String farmName;

    /**
     * prod中的 farmId
     */
    private Integer farmId;

    private String erpFarmName;

    private String erpShortName;

}
