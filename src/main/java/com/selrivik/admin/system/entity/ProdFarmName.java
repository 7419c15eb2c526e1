/*
 * MyBatis-Plus active-record model with no explicit table annotation, so its table name is derived
 * from the class name by the configured naming rule.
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
public class ProdFarmName extends Model {
	private static final long serialVersionUID = 1L;

	@TableId(value = "id", type = IdType.AUTO)
	private Integer id;

	private String farmName;

	private Integer farmId;

	private String erpFarmName;

	private String erpShortName;
	
	/**
	 * Held as a String while farmId is an Integer, so the two ids cannot be compared directly.
	 */
	private String erpFarmId;

}
