/*
 * Maps one row of table base_client_config as a MyBatis-Plus active-record model, so an instance
 * can insert, update or load itself. Lombok generates accessors, setters that return the instance
 * for chaining, and equals/hashCode that include the superclass state.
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
@TableName("base_client_config")
public class ClientConfig extends Model {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns this key by auto-increment on insert, so leave it null for new rows.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private Integer farmId;

    private String topName;

    private String bottomName;

}
