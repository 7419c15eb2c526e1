/*
 * MyBatis-Plus active-record entity for a login account; Lombok generates accessors, chaining
 * setters, and equals and hashCode that include Model's state.
 */
package com.selrivik.admin.system.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class Account extends Model {

    private static final long serialVersionUID = 1L;

    /**
     * With AUTO, the database assigns id on insert and MyBatis-Plus writes it back into the
     * entity.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private String accountName;

    private String password;

    private Integer accountStatus;

    private String remark;

    private String userId;

    private String mobile;
}
