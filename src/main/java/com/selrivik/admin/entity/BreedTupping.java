/*
 * Maps one row of the breed_tupping table to a MyBatis-Plus entity holding a code and earmark for
 * each of two animals, a day-granular createTime, a farm id and two free-text result fields.
 * Setters return the same instance so a record can be built in one chain. Nothing here checks that
 * a code and its earmark belong together or that the strings take any particular values. The
 * equals and hashCode methods cover all nine fields, including the generated id, in matching
 * order.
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
 * 配种信息表
 * </p>
 */
@TableName("breed_tupping")
public class BreedTupping implements Serializable {

    /**
     * Pinned at 1 so serialized instances written earlier remain readable after compatible edits.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The insert leaves the key to database auto-increment, and MyBatis-Plus sets the generated
     * value back on this field, so it is null before the insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
    /**
     * Each code and its earmark are separate, unrelated strings here; setting one never updates or
     * checks the other.
     */
    private String maleCode;
    private String maleEarmark;
    private String femaleCode;
    private String femaleEarmark;
    /**
     * JSON carries only the day in GMT+8, so any time of day is dropped on output and reading it
     * back gives midnight in that zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date createTime;
    private Integer farmId;
    /**
     * Both this and tuppingResult are unconstrained strings, and equals compares them
     * case-sensitively, so differently cased or spaced text counts as a different record.
     */
    private String tuppingMethod;
    private String tuppingResult;

    public Integer getId() {
        return id;
    }

    public String getMaleCode() {
        return maleCode;
    }

    public String getMaleEarmark() {
        return maleEarmark;
    }

    public String getFemaleCode() {
        return femaleCode;
    }

    public String getFemaleEarmark() {
        return femaleEarmark;
    }

    /**
     * Returns the stored Date instance without copying it, so mutating it also changes this
     * entity's equality and hash.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public Integer getFarmId() {
        return farmId;
    }

    public String getTuppingMethod() {
        return tuppingMethod;
    }

    public String getTuppingResult() {
        return tuppingResult;
    }

    public BreedTupping setId(final Integer id) {
        this.id = id;
        return this;
    }

    public BreedTupping setMaleCode(final String maleCode) {
        this.maleCode = maleCode;
        return this;
    }

    public BreedTupping setMaleEarmark(final String maleEarmark) {
        this.maleEarmark = maleEarmark;
        return this;
    }

    public BreedTupping setFemaleCode(final String femaleCode) {
        this.femaleCode = femaleCode;
        return this;
    }

    public BreedTupping setFemaleEarmark(final String femaleEarmark) {
        this.femaleEarmark = femaleEarmark;
        return this;
    }

    /**
     * Repeating the pattern on the setter makes JSON input parse with the same day-only format and
     * GMT+8 zone that the field writes out.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    public BreedTupping setCreateTime(final Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public BreedTupping setFarmId(final Integer farmId) {
        this.farmId = farmId;
        return this;
    }

    public BreedTupping setTuppingMethod(final String tuppingMethod) {
        this.tuppingMethod = tuppingMethod;
        return this;
    }

    public BreedTupping setTuppingResult(final String tuppingResult) {
        this.tuppingResult = tuppingResult;
        return this;
    }

    /**
     * All nine fields appear via their getters, the Date in Date.toString's default-zone form, and
     * nulls print as null.
     */
    @java.lang.Override
    public String toString() {
        return "BreedTupping(id=" + this.getId() + ", maleCode=" + this.getMaleCode() + ", maleEarmark=" + this
            .getMaleEarmark() + ", femaleCode=" + this.getFemaleCode() + ", femaleEarmark=" + this.getFemaleEarmark()
               + ", createTime=" + this.getCreateTime() + ", farmId=" + this.getFarmId() + ", tuppingMethod=" + this
            .getTuppingMethod() + ", tuppingResult=" + this.getTuppingResult() + ")";
    }

    /**
     * Equality runs through identity, type, the other's canEqual, then field pairs, stopping at
     * the first mismatch.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BreedTupping)) {
            return false;
        }
        final BreedTupping other = (BreedTupping) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // The two Integer fields are compared before the strings; the order affects only where a
        // mismatch stops the check.
        final java.lang.Object this$id   = this.getId();
        final java.lang.Object other$id  = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) {
            return false;
        }
        final java.lang.Object this$farmId  = this.getFarmId();
        final java.lang.Object other$farmId = other.getFarmId();
        if (this$farmId == null ? other$farmId != null : !this$farmId.equals(other$farmId)) {
            return false;
        }
        final java.lang.Object this$maleCode  = this.getMaleCode();
        final java.lang.Object other$maleCode = other.getMaleCode();
        if (this$maleCode == null ? other$maleCode != null : !this$maleCode.equals(other$maleCode)) {
            return false;
        }
        final java.lang.Object this$maleEarmark  = this.getMaleEarmark();
        final java.lang.Object other$maleEarmark = other.getMaleEarmark();
        if (this$maleEarmark == null ? other$maleEarmark != null : !this$maleEarmark.equals(other$maleEarmark)) {
            return false;
        }
        final java.lang.Object this$femaleCode  = this.getFemaleCode();
        final java.lang.Object other$femaleCode = other.getFemaleCode();
        if (this$femaleCode == null ? other$femaleCode != null : !this$femaleCode.equals(other$femaleCode)) {
            return false;
        }
        final java.lang.Object this$femaleEarmark  = this.getFemaleEarmark();
        final java.lang.Object other$femaleEarmark = other.getFemaleEarmark();
        // Long conditions wrap onto a new line for the brace, but they use the same null-safe test
        // as the other fields.
        if (this$femaleEarmark == null ? other$femaleEarmark != null : !this$femaleEarmark.equals(other$femaleEarmark))
        {
            return false;
        }
        final java.lang.Object this$createTime  = this.getCreateTime();
        final java.lang.Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime)) {
            return false;
        }
        final java.lang.Object this$tuppingMethod  = this.getTuppingMethod();
        final java.lang.Object other$tuppingMethod = other.getTuppingMethod();
        if (this$tuppingMethod == null ? other$tuppingMethod != null : !this$tuppingMethod.equals(other$tuppingMethod))
        {
            return false;
        }
        final java.lang.Object this$tuppingResult  = this.getTuppingResult();
        final java.lang.Object other$tuppingResult = other.getTuppingResult();
        if (this$tuppingResult == null ? other$tuppingResult != null : !this$tuppingResult.equals(other$tuppingResult))
        {
            return false;
        }
        return true;
    }

    /**
     * Any BreedTupping or subclass passes; a subclass adding compared fields should override this
     * so equality stays symmetric.
     */
    protected boolean canEqual(final java.lang.Object other) {
        return other instanceof BreedTupping;
    }

    /**
     * Combines the same nine fields as equals, so equal records always hash alike; changing a
     * field while the object sits in a HashSet or HashMap strands it under its old hash.
     */
    @java.lang.Override
    public int hashCode() {
        final int      PRIME  = 59;
        int            result = 1;
        final java.lang.Object $id                           = this
            .getId();
        // Each step is result*59 plus the field hash, with 43 used for null; an id of 7 gives
        // 1*59+7 = 66, and a null id gives 102.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final java.lang.Object $farmId = this.getFarmId();
        result = result * PRIME + ($farmId == null ? 43 : $farmId.hashCode());
        final java.lang.Object $maleCode = this.getMaleCode();
        result = result * PRIME + ($maleCode == null ? 43 : $maleCode.hashCode());
        final java.lang.Object $maleEarmark = this.getMaleEarmark();
        result = result * PRIME + ($maleEarmark == null ? 43 : $maleEarmark.hashCode());
        final java.lang.Object $femaleCode = this.getFemaleCode();
        result = result * PRIME + ($femaleCode == null ? 43 : $femaleCode.hashCode());
        final java.lang.Object $femaleEarmark = this.getFemaleEarmark();
        result = result * PRIME + ($femaleEarmark == null ? 43 : $femaleEarmark.hashCode());
        final java.lang.Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final java.lang.Object $tuppingMethod = this.getTuppingMethod();
        result = result * PRIME + ($tuppingMethod == null ? 43 : $tuppingMethod.hashCode());
        final java.lang.Object $tuppingResult = this.getTuppingResult();
        result = result * PRIME + ($tuppingResult == null ? 43 : $tuppingResult.hashCode());
        // Overflow wraps without error, so the returned hash may be negative.
        return result;
    }
}
