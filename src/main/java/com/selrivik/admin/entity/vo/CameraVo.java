/*
 * Holds one camera record: an id, an area id, a display name, three address strings and two
 * further Integer ids, lastId and nextId. Every field is nullable and set by a plain setter that
 * performs no checks. equals, hashCode and toString all read the fields through the getters, and
 * canEqual is called on the other object so that both sides must accept the comparison. equals and
 * hashCode visit the fields in the same order, and both require all eight to match.
 */
package com.selrivik.admin.entity.vo;

/**
 * equals and hashCode cover all eight fields, so two records with the same id but different URLs
 * are unequal.
 */
public class CameraVo {
    /**
     * Stored exactly as given; nothing in this class checks the format of this or the other two
     * address strings.
     */
    private String wsUrl;

    private Integer id;

    private String rtspUrl;

    private Integer areaId;
    private String cameraName;

    /**
     * lastId and nextId are plain Integers; nothing here checks that they match the id of any
     * other CameraVo.
     */
    private Integer lastId;

    private Integer nextId;
    private String httpUrl;

    public String getWsUrl() {
        return wsUrl;
    }

    public Integer getId() {
        return id;
    }

    public String getRtspUrl() {
        return rtspUrl;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public String getCameraName() {
        return cameraName;
    }

    public Integer getLastId() {
        return lastId;
    }

    public Integer getNextId() {
        return nextId;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setWsUrl(final String wsUrl) {
        this.wsUrl = wsUrl;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setRtspUrl(final String rtspUrl) {
        this.rtspUrl = rtspUrl;
    }

    public void setAreaId(final Integer areaId) {
        this.areaId = areaId;
    }

    public void setCameraName(final String cameraName) {
        this.cameraName = cameraName;
    }

    public void setLastId(final Integer lastId) {
        this.lastId = lastId;
    }

    public void setNextId(final Integer nextId) {
        this.nextId = nextId;
    }

    public void setHttpUrl(final String httpUrl) {
        this.httpUrl = httpUrl;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false without touching any field.
        if (!(o instanceof CameraVo)) return false;
        final CameraVo other = (CameraVo) o;
        // Calling canEqual on the other side keeps equals symmetric: a subclass that narrows
        // canEqual rejects a plain CameraVo both as the receiver and as the argument.
        if (!other.canEqual(this)) return false;
        // The Integer fields are checked before the strings. The order only changes how soon a
        // mismatch returns, not the result.
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Integer.equals compares values, so two distinct boxes holding the same id match, where
        // == could fail for values outside the small cached range.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$areaId = this.getAreaId();
        final Object other$areaId = other.getAreaId();
        if (this$areaId == null ? other$areaId != null : !this$areaId.equals(other$areaId)) return false;
        final Object this$lastId = this.getLastId();
        final Object other$lastId = other.getLastId();
        if (this$lastId == null ? other$lastId != null : !this$lastId.equals(other$lastId)) return false;
        final Object this$nextId = this.getNextId();
        final Object other$nextId = other.getNextId();
        if (this$nextId == null ? other$nextId != null : !this$nextId.equals(other$nextId)) return false;
        final Object this$wsUrl = this.getWsUrl();
        final Object other$wsUrl = other.getWsUrl();
        if (this$wsUrl == null ? other$wsUrl != null : !this$wsUrl.equals(other$wsUrl)) return false;
        final Object this$rtspUrl = this.getRtspUrl();
        final Object other$rtspUrl = other.getRtspUrl();
        if (this$rtspUrl == null ? other$rtspUrl != null : !this$rtspUrl.equals(other$rtspUrl)) return false;
        final Object this$cameraName = this.getCameraName();
        final Object other$cameraName = other.getCameraName();
        // null matches only null; an empty cameraName is not equal to a null one.
        if (this$cameraName == null ? other$cameraName != null : !this$cameraName.equals(other$cameraName))
            return false;
        final Object this$httpUrl = this.getHttpUrl();
        final Object other$httpUrl = other.getHttpUrl();
        // httpUrl is the last field checked, so true is returned only after all eight fields have
        // matched.
        if (this$httpUrl == null ? other$httpUrl != null : !this$httpUrl.equals(other$httpUrl)) return false;
        return true;
    }

    /**
     * A subclass that adds fields should override this so that a plain CameraVo never equals it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CameraVo;
    }

    @Override
    public int hashCode() {
        // Every setter changes this hash, so an instance must not be mutated while it is a key in
        // a hash map or set.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Integer.hashCode is the int value itself, so an id of 7 makes the first step 1*59+7 =
        // 66.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $areaId = this.getAreaId();
        result = result * PRIME + ($areaId == null ? 43 : $areaId.hashCode());
        final Object $lastId = this.getLastId();
        result = result * PRIME + ($lastId == null ? 43 : $lastId.hashCode());
        final Object $nextId = this.getNextId();
        result = result * PRIME + ($nextId == null ? 43 : $nextId.hashCode());
        final Object $wsUrl = this.getWsUrl();
        result = result * PRIME + ($wsUrl == null ? 43 : $wsUrl.hashCode());
        final Object $rtspUrl = this.getRtspUrl();
        result = result * PRIME + ($rtspUrl == null ? 43 : $rtspUrl.hashCode());
        final Object $cameraName = this.getCameraName();
        result = result * PRIME + ($cameraName == null ? 43 : $cameraName.hashCode());
        final Object $httpUrl = this.getHttpUrl();
        // Eight multiplications by 59 overflow int and wrap around silently. Only agreement with
        // equals matters, and the same fields feed both methods.
        result = result * PRIME + ($httpUrl == null ? 43 : $httpUrl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, not in the order equals uses. Null fields print as
        // null, and the full URL strings are included in the output.
        return "CameraVo(wsUrl=" + this.getWsUrl() + ", id=" + this.getId() + ", rtspUrl=" + this.getRtspUrl() + ", areaId=" + this.getAreaId() + ", cameraName=" + this.getCameraName() + ", lastId=" + this.getLastId() + ", nextId=" + this.getNextId() + ", httpUrl=" + this.getHttpUrl() + ")";
    }
}
