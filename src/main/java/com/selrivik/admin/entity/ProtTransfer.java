/*
 * Maps one row of prot_transfer, which records sheep moved between unit cells. Source and target
 * are each stored as both an id and a name, alongside a count, the registering user, the farm and
 * an optional single ear tag. Setters chain as in the sheep entity, and createTime is written to
 * JSON as a date only.
 */
package com.selrivik.admin.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

@Data
@Accessors(chain = true)
@TableName("prot_transfer")
public class ProtTransfer implements Serializable {

    private static final long serialVersionUID = 1L;

	/**
	 * Left null on insert, because the table's auto-increment column supplies it.
	 */
	@TableId(value = "id", type = IdType.AUTO)
	private Integer id;
	/**
	 * 批次号
	 */
	private String batchNum;
	/**
	 * 日期
	 */
	@JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
	private Date createTime;
	/**
	 * 从（单元格名称）
	 */
	private String fromBuildName;
	/**
	 * 从（单元格）
	 */
	private Integer fromBuildId;
	/**
	 * 到（单元格名称）
	 */
	private String toBuildName;
	/**
	 * 到（单元格）
	 */
	private Integer toBuildId;
	/**
	 * 数量
	 */
	private Integer number;
	/**
	 * 登记人
	 */
	private String registerUser;
	/**
	 * 备注
	 */
	private String remark;
	/**
	 * 牧场
	 */
	private Integer farmId;
	/**
	 * 羊耳号
	 */
	private String sheepId;
	/**
	 * 1转舍 2同单元格变更
	 */
	private Integer transfer;


}
