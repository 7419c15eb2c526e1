/*
 * Maps one row of the base_building table to a mutable MyBatis-Plus entity whose setters return
 * the same instance, so a caller can fill it in one chained expression before handing it to
 * persistence code. Nothing here validates, defaults or links the fields, so any of them may be
 * null. The equals and hashCode methods read every field through the getters, in the same order.
 * That includes the database id, so an instance checked before insert (id null) and after insert
 * (id generated) is not equal to its earlier state and hashes differently.
 */
package com.selrivik.admin.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

/**
 * The table name is fixed here; the class name plays no part in choosing the table.
 */
@TableName("base_building")
public class BaseBuilding implements Serializable {

    /**
     * The version number is pinned at 1 so serialized instances stay readable after compatible
     * edits to the class; changing it makes previously serialized bytes fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * With IdType.AUTO the insert leaves the key to the database's auto-increment, and
     * MyBatis-Plus writes the generated value back into this field afterwards, so id is null until
     * the row has been inserted.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
    private String buildName;
    private Integer parentId;
    private Integer fType;
    private Integer cageNum;
    private Integer stageCode;
    private Integer farmId;
    private Integer sort;
    private String cageName;
    private String other2;
    private String other3;
    private Integer columnNum;
    private Integer buildType;

    /**
     * Getters return the stored values as they are, with no defaults, so a column that was null or
     * not selected comes back as null and callers must unbox with care.
     */
    public Integer getId() {
        return id;
    }

    public String getBuildName() {
        return buildName;
    }

    public Integer getParentId() {
        return parentId;
    }

    public Integer getFType() {
        return fType;
    }

    public Integer getCageNum() {
        return cageNum;
    }

    public Integer getStageCode() {
        return stageCode;
    }

    public Integer getFarmId() {
        return farmId;
    }

    public Integer getSort() {
        return sort;
    }

    public String getCageName() {
        return cageName;
    }

    public String getOther2() {
        return other2;
    }

    public String getOther3() {
        return other3;
    }

    public Integer getColumnNum() {
        return columnNum;
    }

    public Integer getBuildType() {
        return buildType;
    }

    /**
     * Each setter assigns the value and returns this rather than void, which allows chains such as
     * setFarmId(1).setSort(2) on a single instance; no copy is made, and the same object is
     * changed.
     */
    public BaseBuilding setId(final Integer id) {
        this.id = id;
        return this;
    }

    public BaseBuilding setBuildName(final String buildName) {
        this.buildName = buildName;
        return this;
    }

    public BaseBuilding setParentId(final Integer parentId) {
        this.parentId = parentId;
        return this;
    }

    public BaseBuilding setFType(final Integer fType) {
        this.fType = fType;
        return this;
    }

    public BaseBuilding setCageNum(final Integer cageNum) {
        this.cageNum = cageNum;
        return this;
    }

    public BaseBuilding setStageCode(final Integer stageCode) {
        this.stageCode = stageCode;
        return this;
    }

    public BaseBuilding setFarmId(final Integer farmId) {
        this.farmId = farmId;
        return this;
    }

    public BaseBuilding setSort(final Integer sort) {
        this.sort = sort;
        return this;
    }

    public BaseBuilding setCageName(final String cageName) {
        this.cageName = cageName;
        return this;
    }

    public BaseBuilding setOther2(final String other2) {
        this.other2 = other2;
        return this;
    }

    public BaseBuilding setOther3(final String other3) {
        this.other3 = other3;
        return this;
    }

    public BaseBuilding setColumnNum(final Integer columnNum) {
        this.columnNum = columnNum;
        return this;
    }

    public BaseBuilding setBuildType(final Integer buildType) {
        this.buildType = buildType;
        return this;
    }

    /**
     * All thirteen fields are printed through their getters, and a null field appears as the text
     * null; no value is masked or shortened.
     */
    @java.lang.Override
    public String toString() {
        return "BaseBuilding(id=" + this.getId() + ", buildName=" + this.getBuildName() + ", parentId=" + this
            .getParentId() + ", fType=" + this.getFType() + ", cageNum=" + this.getCageNum() + ", stageCode=" + this
            .getStageCode() + ", farmId=" + this.getFarmId() + ", sort=" + this.getSort() + ", cageName=" + this
            .getCageName() + ", other2=" + this.getOther2() + ", other3=" + this.getOther3() + ", columnNum=" + this
            .getColumnNum() + ", buildType=" + this.getBuildType() + ")";
    }

    /**
     * The checks run in order: identity, type, the other side's canEqual, then each field pair,
     * returning false at the first mismatch.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) {
            return true;
        }
        // Because instanceof is false for null, equals(null) returns false here without reaching
        // any getter.
        if (!(o instanceof BaseBuilding)) {
            return false;
        }
        final BaseBuilding other = (BaseBuilding) o;
        // Asking the other object's canEqual lets a subclass that overrides it refuse to match a
        // plain BaseBuilding, which keeps a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual(this)) {
            return false;
        }
        final java.lang.Object this$id   = this.getId();
        final java.lang.Object other$id  = other.getId();
        // This null-safe test treats two nulls as equal and one null against a value as different,
        // and every later field uses the same form.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) {
            return false;
        }
        final java.lang.Object this$parentId  = this.getParentId();
        final java.lang.Object other$parentId = other.getParentId();
        if (this$parentId == null ? other$parentId != null : !this$parentId.equals(other$parentId)) {
            return false;
        }
        final java.lang.Object this$fType  = this.getFType();
        final java.lang.Object other$fType = other.getFType();
        if (this$fType == null ? other$fType != null : !this$fType.equals(other$fType)) {
            return false;
        }
        final java.lang.Object this$cageNum  = this.getCageNum();
        final java.lang.Object other$cageNum = other.getCageNum();
        if (this$cageNum == null ? other$cageNum != null : !this$cageNum.equals(other$cageNum)) {
            return false;
        }
        final java.lang.Object this$stageCode  = this.getStageCode();
        final java.lang.Object other$stageCode = other.getStageCode();
        if (this$stageCode == null ? other$stageCode != null : !this$stageCode.equals(other$stageCode)) {
            return false;
        }
        final java.lang.Object this$farmId  = this.getFarmId();
        final java.lang.Object other$farmId = other.getFarmId();
        if (this$farmId == null ? other$farmId != null : !this$farmId.equals(other$farmId)) {
            return false;
        }
        final java.lang.Object this$sort  = this.getSort();
        final java.lang.Object other$sort = other.getSort();
        if (this$sort == null ? other$sort != null : !this$sort.equals(other$sort)) {
            return false;
        }
        final java.lang.Object this$columnNum  = this.getColumnNum();
        final java.lang.Object other$columnNum = other.getColumnNum();
        if (this$columnNum == null ? other$columnNum != null : !this$columnNum.equals(other$columnNum)) {
            return false;
        }
        final java.lang.Object this$buildType  = this.getBuildType();
        final java.lang.Object other$buildType = other.getBuildType();
        if (this$buildType == null ? other$buildType != null : !this$buildType.equals(other$buildType)) {
            return false;
        }
        // String fields are compared after all the Integer fields; the order only changes which
        // mismatch ends the check first, not the result.
        final java.lang.Object this$buildName  = this.getBuildName();
        final java.lang.Object other$buildName = other.getBuildName();
        if (this$buildName == null ? other$buildName != null : !this$buildName.equals(other$buildName)) {
            return false;
        }
        final java.lang.Object this$cageName  = this.getCageName();
        final java.lang.Object other$cageName = other.getCageName();
        if (this$cageName == null ? other$cageName != null : !this$cageName.equals(other$cageName)) {
            return false;
        }
        final java.lang.Object this$other2  = this.getOther2();
        final java.lang.Object other$other2 = other.getOther2();
        if (this$other2 == null ? other$other2 != null : !this$other2.equals(other$other2)) {
            return false;
        }
        final java.lang.Object this$other3  = this.getOther3();
        final java.lang.Object other$other3 = other.getOther3();
        if (this$other3 == null ? other$other3 != null : !this$other3.equals(other$other3)) {
            return false;
        }
        return true;
    }

    /**
     * Returns true for any BaseBuilding or subclass instance; a subclass that adds fields to
     * equals should override this so mixed comparisons stay symmetric.
     */
    protected boolean canEqual(final java.lang.Object other) {
        return other instanceof BaseBuilding;
    }

    /**
     * The hash combines the same fields that equals compares, so equal objects always produce
     * equal hashes; editing a field after storing the instance in a hash-based set or map strands
     * it under its old hash.
     */
    @java.lang.Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash, with 43 used
        // for null; for example, a null id turns 1 into 1*59+43 = 102, while an id of 5 gives
        // 1*59+5 = 64.
        final int      PRIME  = 59;
        int            result = 1;
        final java.lang.Object $id                           = this
            .getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final java.lang.Object $parentId = this.getParentId();
        result = result * PRIME + ($parentId == null ? 43 : $parentId.hashCode());
        final java.lang.Object $fType = this.getFType();
        result = result * PRIME + ($fType == null ? 43 : $fType.hashCode());
        final java.lang.Object $cageNum = this.getCageNum();
        result = result * PRIME + ($cageNum == null ? 43 : $cageNum.hashCode());
        final java.lang.Object $stageCode = this.getStageCode();
        result = result * PRIME + ($stageCode == null ? 43 : $stageCode.hashCode());
        final java.lang.Object $farmId = this.getFarmId();
        result = result * PRIME + ($farmId == null ? 43 : $farmId.hashCode());
        final java.lang.Object $sort = this.getSort();
        result = result * PRIME + ($sort == null ? 43 : $sort.hashCode());
        final java.lang.Object $columnNum = this.getColumnNum();
        result = result * PRIME + ($columnNum == null ? 43 : $columnNum.hashCode());
        final java.lang.Object $buildType = this.getBuildType();
        result = result * PRIME + ($buildType == null ? 43 : $buildType.hashCode());
        final java.lang.Object $buildName = this.getBuildName();
        result = result * PRIME + ($buildName == null ? 43 : $buildName.hashCode());
        final java.lang.Object $cageName = this.getCageName();
        result = result * PRIME + ($cageName == null ? 43 : $cageName.hashCode());
        final java.lang.Object $other2 = this.getOther2();
        result = result * PRIME + ($other2 == null ? 43 : $other2.hashCode());
        final java.lang.Object $other3 = this.getOther3();
        result = result * PRIME + ($other3 == null ? 43 : $other3.hashCode());
        // The arithmetic wraps silently on int overflow, so with many fields the result is often
        // negative, which hash tables accept.
        return result;
    }
}
