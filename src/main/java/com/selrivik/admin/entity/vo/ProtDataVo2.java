/*
 * Groups a list of ProtDataVo readings under one unit name and id, alongside this object's own
 * temp, hum, nh3n and h2s strings. It has no date fields, so it carries no JSON date format; the
 * dates sit inside the listed ProtDataVo objects. equals and hashCode cover all seven fields and
 * reach into the list, so they depend on ProtDataVo's own equality and hashing.
 */
package com.selrivik.admin.entity.vo;

import java.util.List;

public class ProtDataVo2 {

    private String unitName;

    private Integer unitId;

    /**
     * The caller's list reference is kept as is, so adding or removing elements later changes
     * equals and hashCode; an instance stored as a hash key must not have its list changed while
     * stored.
     */
    private List<ProtDataVo> list;


    /**
     * These four strings are set independently of the list, and nothing here derives them from the
     * list's entries.
     */
    private String temp;
    private String hum;
    private String nh3n;
    private String h2s;

    public String getUnitName() {
        return unitName;
    }

    public Integer getUnitId() {
        return unitId;
    }

    public List<ProtDataVo> getList() {
        return list;
    }

    public String getTemp() {
        return temp;
    }

    public String getHum() {
        return hum;
    }

    public String getNh3n() {
        return nh3n;
    }

    public String getH2s() {
        return h2s;
    }

    public void setUnitName(final String unitName) {
        this.unitName = unitName;
    }

    public void setUnitId(final Integer unitId) {
        this.unitId = unitId;
    }

    public void setList(final List<ProtDataVo> list) {
        this.list = list;
    }

    public void setTemp(final String temp) {
        this.temp = temp;
    }

    public void setHum(final String hum) {
        this.hum = hum;
    }

    public void setNh3n(final String nh3n) {
        this.nh3n = nh3n;
    }

    public void setH2s(final String h2s) {
        this.h2s = h2s;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ProtDataVo2)) return false;
        final ProtDataVo2 other = (ProtDataVo2) o;
        if (!other.canEqual(this)) return false;
        // Compares unitId, then unitName, then the list, and only afterwards the four strings; the
        // list check compares each ProtDataVo pair in order and stops at the first mismatch.
        final Object this$unitId = this.getUnitId();
        final Object other$unitId = other.getUnitId();
        if (this$unitId == null ? other$unitId != null : !this$unitId.equals(other$unitId)) return false;
        final Object this$unitName = this.getUnitName();
        final Object other$unitName = other.getUnitName();
        if (this$unitName == null ? other$unitName != null : !this$unitName.equals(other$unitName)) return false;
        final Object this$list = this.getList();
        final Object other$list = other.getList();
        if (this$list == null ? other$list != null : !this$list.equals(other$list)) return false;
        final Object this$temp = this.getTemp();
        final Object other$temp = other.getTemp();
        if (this$temp == null ? other$temp != null : !this$temp.equals(other$temp)) return false;
        final Object this$hum = this.getHum();
        final Object other$hum = other.getHum();
        if (this$hum == null ? other$hum != null : !this$hum.equals(other$hum)) return false;
        final Object this$nh3n = this.getNh3n();
        final Object other$nh3n = other.getNh3n();
        if (this$nh3n == null ? other$nh3n != null : !this$nh3n.equals(other$nh3n)) return false;
        final Object this$h2s = this.getH2s();
        final Object other$h2s = other.getH2s();
        if (this$h2s == null ? other$h2s != null : !this$h2s.equals(other$h2s)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ProtDataVo2;
    }

    @Override
    public int hashCode() {
        // Hashing the list costs one ProtDataVo hash per element; a null list adds 43 like any
        // other null field, while an empty list adds 1, the hash of an empty List.
        final int PRIME = 59;
        int result = 1;
        final Object $unitId = this.getUnitId();
        result = result * PRIME + ($unitId == null ? 43 : $unitId.hashCode());
        final Object $unitName = this.getUnitName();
        result = result * PRIME + ($unitName == null ? 43 : $unitName.hashCode());
        final Object $list = this.getList();
        result = result * PRIME + ($list == null ? 43 : $list.hashCode());
        final Object $temp = this.getTemp();
        result = result * PRIME + ($temp == null ? 43 : $temp.hashCode());
        final Object $hum = this.getHum();
        result = result * PRIME + ($hum == null ? 43 : $hum.hashCode());
        final Object $nh3n = this.getNh3n();
        result = result * PRIME + ($nh3n == null ? 43 : $nh3n.hashCode());
        final Object $h2s = this.getH2s();
        result = result * PRIME + ($h2s == null ? 43 : $h2s.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Embeds each listed ProtDataVo's own toString, so the output nests one ProtDataVo(...)
        // block per element.
        return "ProtDataVo2(unitName=" + this.getUnitName() + ", unitId=" + this.getUnitId() + ", list=" + this.getList() + ", temp=" + this.getTemp() + ", hum=" + this.getHum() + ", nh3n=" + this.getNh3n() + ", h2s=" + this.getH2s() + ")";
    }
}
