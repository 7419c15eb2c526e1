/*
 * Adds a list of camera ids to CameraListVo and defines equality, hashing and text output over
 * that list alone.
 */
package com.selrivik.admin.entity.vo;

import java.util.List;

public class CameraListsVo extends CameraListVo{
    /**
     * Package-private with no default value, so it stays null until setCameraIds runs; the setter
     * stores the caller's list itself rather than a copy.
     */
    List<Integer> cameraIds;

    public List<Integer> getCameraIds() {
        return cameraIds;
    }

    public void setCameraIds(List<Integer> cameraIds) {
        this.cameraIds = cameraIds;
    }

    @Override
    public boolean equals(Object o) {
        // Only cameraIds is compared, and fields inherited from CameraListVo play no part, so two
        // objects that differ only in those fields are equal.
        if (o == this) return true;
        if (!(o instanceof CameraListsVo)) return false;
        final CameraListsVo other = (CameraListsVo) o;
        if (!other.canEqual(this)) return false;
        final Object this$cameraIds = this.getCameraIds();
        final Object other$cameraIds = other.getCameraIds();
        if (this$cameraIds == null ? other$cameraIds != null : !this$cameraIds.equals(other$cameraIds)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof CameraListsVo;
    }

    @Override
    public int hashCode() {
        // A null list hashes to 1*59+43 = 102; otherwise the result is 59 plus the list's own
        // hash.
        final int PRIME = 59;
        int result = 1;
        final Object $cameraIds = this.getCameraIds();
        result = result * PRIME + ($cameraIds == null ? 43 : $cameraIds.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CameraListsVo(cameraIds=" + this.getCameraIds() + ")";
    }
}
