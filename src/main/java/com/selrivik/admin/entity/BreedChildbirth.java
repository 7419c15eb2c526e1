/*
 * Maps one row of the breed_childbirth table to a MyBatis-Plus entity with chaining setters that
 * return the same instance. Jackson annotations make createTime travel as a day-only string in the
 * GMT+8 zone, so any time of day is lost in JSON. The equals and hashCode methods cover all eight
 * fields, the generated id included, so identity changes once an insert assigns the key.
 */
package com.selrivik.admin.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 羊只产羔表
 * </p>
 */
@TableName("breed_childbirth")
public class BreedChildbirth implements Serializable {

    /**
     * Pinned at 1 so older serialized instances still deserialize after compatible changes;
     * altering it breaks that.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The database assigns the key on insert and MyBatis-Plus copies it back here, so the field
     * stays null until the insert runs.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
    private String sheepId;
    private String earmark;
    private Integer birthNumber;
    /**
     * As a Double, this is compared with Double.equals on bit patterns, so 0.0 and -0.0 differ and
     * NaN equals NaN; a computed weight like 2.0999999 will not match 2.1.
     */
    private Double avgWeight;
    /**
     * JSON output writes only the day in GMT+8, so a value holding a time of day loses it, and
     * reading that string back yields midnight GMT+8, an object that no longer equals the
     * original.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date createTime;
    private String remark;
    private Integer farmId;

    public Integer getId() {
        return id;
    }

    public String getSheepId() {
        return sheepId;
    }

    public String getEarmark() {
        return earmark;
    }

    public Integer getBirthNumber() {
        return birthNumber;
    }

    public Double getAvgWeight() {
        return avgWeight;
    }

    /**
     * The stored Date object itself is returned, so a caller that mutates it changes this entity
     * and its hash as well.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getFarmId() {
        return farmId;
    }

    public BreedChildbirth setId(final Integer id) {
        this.id = id;
        return this;
    }

    public BreedChildbirth setSheepId(final String sheepId) {
        this.sheepId = sheepId;
        return this;
    }

    public BreedChildbirth setEarmark(final String earmark) {
        this.earmark = earmark;
        return this;
    }

    public BreedChildbirth setBirthNumber(final Integer birthNumber) {
        this.birthNumber = birthNumber;
        return this;
    }

    public BreedChildbirth setAvgWeight(final Double avgWeight) {
        this.avgWeight = avgWeight;
        return this;
    }

    /**
     * The same pattern on the setter makes incoming JSON dates parse with the day-only format and
     * GMT+8 zone, matching what the field annotation writes out.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    public BreedChildbirth setCreateTime(final Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public BreedChildbirth setRemark(final String remark) {
        this.remark = remark;
        return this;
    }

    public BreedChildbirth setFarmId(final Integer farmId) {
        this.farmId = farmId;
        return this;
    }

    /**
     * The date here goes through Date.toString in the JVM's default zone, not through the JSON
     * pattern, so it can show a different day than the JSON form.
     */
    @java.lang.Override
    public String toString() {
        return "BreedChildbirth(id=" + this.getId() + ", sheepId=" + this.getSheepId() + ", earmark=" + this
            .getEarmark() + ", birthNumber=" + this.getBirthNumber() + ", avgWeight=" + this.getAvgWeight()
               + ", createTime=" + this.getCreateTime() + ", remark=" + this.getRemark() + ", farmId=" + this
            .getFarmId() + ")";
    }

    /**
     * The checks are identity, type, then the other's canEqual for subclass symmetry, then each
     * field with nulls matching only nulls.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BreedChildbirth)) {
            return false;
        }
        final BreedChildbirth other = (BreedChildbirth) o;
        if (!other.canEqual(this)) {
            return false;
        }
        final java.lang.Object this$id   = this.getId();
        final java.lang.Object other$id  = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) {
            return false;
        }
        final java.lang.Object this$birthNumber  = this.getBirthNumber();
        final java.lang.Object other$birthNumber = other.getBirthNumber();
        if (this$birthNumber == null ? other$birthNumber != null : !this$birthNumber.equals(other$birthNumber)) {
            return false;
        }
        final java.lang.Object this$avgWeight  = this.getAvgWeight();
        final java.lang.Object other$avgWeight = other.getAvgWeight();
        if (this$avgWeight == null ? other$avgWeight != null : !this$avgWeight.equals(other$avgWeight)) {
            return false;
        }
        final java.lang.Object this$farmId  = this.getFarmId();
        final java.lang.Object other$farmId = other.getFarmId();
        if (this$farmId == null ? other$farmId != null : !this$farmId.equals(other$farmId)) {
            return false;
        }
        final java.lang.Object this$sheepId  = this.getSheepId();
        final java.lang.Object other$sheepId = other.getSheepId();
        if (this$sheepId == null ? other$sheepId != null : !this$sheepId.equals(other$sheepId)) {
            return false;
        }
        final java.lang.Object this$earmark  = this.getEarmark();
        final java.lang.Object other$earmark = other.getEarmark();
        if (this$earmark == null ? other$earmark != null : !this$earmark.equals(other$earmark)) {
            return false;
        }
        // Date.equals compares exact milliseconds, so two entries on the same day but at different
        // times are not equal.
        final java.lang.Object this$createTime  = this.getCreateTime();
        final java.lang.Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime)) {
            return false;
        }
        final java.lang.Object this$remark  = this.getRemark();
        final java.lang.Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final java.lang.Object other) {
        return other instanceof BreedChildbirth;
    }

    /**
     * The hash covers the same fields as equals; with every field null it runs 1, 1*59+43 = 102,
     * 102*59+43 = 6061, and continues the same way for the remaining fields, wrapping on int
     * overflow.
     */
    @java.lang.Override
    public int hashCode() {
        final int      PRIME  = 59;
        int            result = 1;
        final java.lang.Object $id                           = this
            .getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final java.lang.Object $birthNumber = this.getBirthNumber();
        result = result * PRIME + ($birthNumber == null ? 43 : $birthNumber.hashCode());
        // Double.hashCode is built from the bit pattern, which matches the bitwise equality used
        // in equals above.
        final java.lang.Object $avgWeight = this.getAvgWeight();
        result = result * PRIME + ($avgWeight == null ? 43 : $avgWeight.hashCode());
        final java.lang.Object $farmId = this.getFarmId();
        result = result * PRIME + ($farmId == null ? 43 : $farmId.hashCode());
        final java.lang.Object $sheepId = this.getSheepId();
        result = result * PRIME + ($sheepId == null ? 43 : $sheepId.hashCode());
        final java.lang.Object $earmark = this.getEarmark();
        result = result * PRIME + ($earmark == null ? 43 : $earmark.hashCode());
        final java.lang.Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final java.lang.Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        return result;
    }
}
