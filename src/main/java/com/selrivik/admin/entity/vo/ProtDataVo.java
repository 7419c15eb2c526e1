/*
 * Holds one timestamped set of four readings, nh3n, hum, temp and h2s, kept as strings and tagged
 * with the unit name and unit id they belong to. Jackson formats createTime as yyyy-MM-dd HH:mm:ss
 * at GMT+8. Value equality, hashing and text output cover all seven fields, which lets instances
 * held in a ProtDataVo2 list be compared element by element.
 */
package com.selrivik.admin.entity.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

public class ProtDataVo {
    /**
     * Readings are plain strings, so equals compares their text: "1.0" and "1.00" are unequal.
     */
    private String nh3n;
    private String hum;
    private String temp;
    private String h2s;
    /**
     * With no milliseconds in the pattern, two values within the same second serialize to
     * identical text, yet they stay unequal here because Date.equals compares milliseconds.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
    private String unitName;

    private Integer unitId;

    public String getNh3n() {
        return nh3n;
    }

    public String getHum() {
        return hum;
    }

    public String getTemp() {
        return temp;
    }

    public String getH2s() {
        return h2s;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getUnitName() {
        return unitName;
    }

    public Integer getUnitId() {
        return unitId;
    }

    public void setNh3n(final String nh3n) {
        this.nh3n = nh3n;
    }

    public void setHum(final String hum) {
        this.hum = hum;
    }

    public void setTemp(final String temp) {
        this.temp = temp;
    }

    public void setH2s(final String h2s) {
        this.h2s = h2s;
    }

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setCreateTime(final Date createTime) {
        this.createTime = createTime;
    }

    public void setUnitName(final String unitName) {
        this.unitName = unitName;
    }

    public void setUnitId(final Integer unitId) {
        this.unitId = unitId;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ProtDataVo)) return false;
        final ProtDataVo other = (ProtDataVo) o;
        if (!other.canEqual(this)) return false;
        // unitId is checked first, ahead of declaration order, so objects from different units are
        // rejected before any string comparison runs.
        final Object this$unitId = this.getUnitId();
        final Object other$unitId = other.getUnitId();
        if (this$unitId == null ? other$unitId != null : !this$unitId.equals(other$unitId)) return false;
        final Object this$nh3n = this.getNh3n();
        final Object other$nh3n = other.getNh3n();
        if (this$nh3n == null ? other$nh3n != null : !this$nh3n.equals(other$nh3n)) return false;
        final Object this$hum = this.getHum();
        final Object other$hum = other.getHum();
        if (this$hum == null ? other$hum != null : !this$hum.equals(other$hum)) return false;
        final Object this$temp = this.getTemp();
        final Object other$temp = other.getTemp();
        if (this$temp == null ? other$temp != null : !this$temp.equals(other$temp)) return false;
        final Object this$h2s = this.getH2s();
        final Object other$h2s = other.getH2s();
        if (this$h2s == null ? other$h2s != null : !this$h2s.equals(other$h2s)) return false;
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        final Object this$unitName = this.getUnitName();
        final Object other$unitName = other.getUnitName();
        if (this$unitName == null ? other$unitName != null : !this$unitName.equals(other$unitName)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ProtDataVo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Folds unitId first, then the other fields in the same order as equals; reordering these
        // lines changes every hash value, and for an all-null object the first step gives 1*59+43
        // = 102.
        final Object $unitId = this.getUnitId();
        result = result * PRIME + ($unitId == null ? 43 : $unitId.hashCode());
        final Object $nh3n = this.getNh3n();
        result = result * PRIME + ($nh3n == null ? 43 : $nh3n.hashCode());
        final Object $hum = this.getHum();
        result = result * PRIME + ($hum == null ? 43 : $hum.hashCode());
        final Object $temp = this.getTemp();
        result = result * PRIME + ($temp == null ? 43 : $temp.hashCode());
        final Object $h2s = this.getH2s();
        result = result * PRIME + ($h2s == null ? 43 : $h2s.hashCode());
        final Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $unitName = this.getUnitName();
        result = result * PRIME + ($unitName == null ? 43 : $unitName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists fields in declaration order, unlike equals and hashCode, which start with unitId.
        return "ProtDataVo(nh3n=" + this.getNh3n() + ", hum=" + this.getHum() + ", temp=" + this.getTemp() + ", " +
                "h2s=" + this.getH2s() + ", createTime=" + this.getCreateTime() + ", unitName=" + this.getUnitName()
                + ", unitId=" + this.getUnitId() + ")";
    }
}
