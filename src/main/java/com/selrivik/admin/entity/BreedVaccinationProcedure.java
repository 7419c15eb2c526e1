/*
 * Holds one row of the breed_vaccination_procedure table as a MyBatis-Plus entity, with Lombok
 * generating accessors, equals and hashCode, and chained setters that return the object so fields
 * can be filled in one expression. The two date fields are sent to JSON clients as day-only
 * strings in GMT+8, so any time of day is dropped there.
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

/**
 * <p>
 * 动物免疫工序表
 * </p>
 */
@Data
@Accessors(chain = true)
@TableName("breed_vaccination_procedure")
public class BreedVaccinationProcedure implements Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * ID
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    /**
     * 免疫类型：预防、保健、治疗
     */
    private Integer vaccinationType;

    /**
     * 免疫时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date vaccinationTime;

    /**
     * 疫苗名称
     */
    private String vaccinationName;

    /**
     * 免疫疫苗剂量
     */
    private Double vaccinationDosage;

    /**
     * 免疫部位
     */
    private String bodyPart;

    /**
     * 备注
     */
    private String reamrk;

    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date createTime;

    /**
     * 所属牧场ID
     */
    private Integer farmId;

    /**
     * 批次号
     */
    private String batchNum;

    private String sheepId;

    private Integer isBatch;

    /**
     * Replaces Lombok's generated toString and lists every instance field in declaration order,
     * with null fields printed as "null".
     */
    @Override
    public String toString() {
        // String concatenation renders the Date fields with Date.toString, not with the yyyy-MM-dd
        // JSON pattern.
        return "BreedVaccinationProcedure(" +
                "id=" + id +
                ", vaccinationType=" + vaccinationType +
                ", vaccinationTime=" + vaccinationTime +
                ", vaccinationName=" + vaccinationName +
                ", vaccinationDosage=" + vaccinationDosage +
                ", bodyPart=" + bodyPart +
                ", reamrk=" + reamrk +
                ", createTime=" + createTime +
                ", farmId=" + farmId +
                ", batchNum=" + batchNum +
                ", sheepId=" + sheepId +
                ", isBatch=" + isBatch +
                ")";
    }
}
