/*
 * Holds one batch entry: a farm id, a registering user, a batch number, a list of ProtSheepInfo
 * records, a creation time and a remark, each exposed through a plain getter and setter. Jackson
 * reads and writes createTime as text in the pattern yyyy-MM-dd HH:mm:ss at GMT+8. equals,
 * hashCode and toString walk the same six fields, so a field added to hashCode must also be added
 * to equals for equal objects to keep equal hashes.
 */
package com.selrivik.admin.entity.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.selrivik.admin.entity.ProtSheepInfo;

import java.util.Date;
import java.util.List;

public class ProtBatchAddVo {

    private Integer farmId;

    private String registerUser;
    private String batchNum;

    /**
     * The setter and getter pass the same list reference, so later changes a caller makes to the
     * list show up here and in equals and hashCode.
     */
    private List<ProtSheepInfo> sheepInfos;

    /**
     * The pattern has no milliseconds, so they are dropped on output, and a Date that is written
     * and read back can be unequal to the original.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;

    private String remark;

    public Integer getFarmId() {
        return farmId;
    }

    public String getRegisterUser() {
        return registerUser;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public List<ProtSheepInfo> getSheepInfos() {
        return sheepInfos;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setFarmId(final Integer farmId) {
        this.farmId = farmId;
    }

    public void setRegisterUser(final String registerUser) {
        this.registerUser = registerUser;
    }

    public void setBatchNum(final String batchNum) {
        this.batchNum = batchNum;
    }

    public void setSheepInfos(final List<ProtSheepInfo> sheepInfos) {
        this.sheepInfos = sheepInfos;
    }

    /**
     * Repeats the field's format on the setter, so deserialization through this setter uses the
     * same pattern and zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setCreateTime(final Date createTime) {
        this.createTime = createTime;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    /**
     * Compares fields in declaration order and treats two nulls as equal; sheepInfos matches only
     * when both lists hold equal ProtSheepInfo elements in the same order.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ProtBatchAddVo)) return false;
        final ProtBatchAddVo other = (ProtBatchAddVo) o;
        // Asking the other object's canEqual keeps the relation symmetric when a subclass
        // overrides canEqual to refuse this type.
        if (!other.canEqual(this)) return false;
        final Object this$farmId = this.getFarmId();
        final Object other$farmId = other.getFarmId();
        if (this$farmId == null ? other$farmId != null : !this$farmId.equals(other$farmId)) return false;
        final Object this$registerUser = this.getRegisterUser();
        final Object other$registerUser = other.getRegisterUser();
        if (this$registerUser == null ? other$registerUser != null : !this$registerUser.equals(other$registerUser))
            return false;
        final Object this$batchNum = this.getBatchNum();
        final Object other$batchNum = other.getBatchNum();
        if (this$batchNum == null ? other$batchNum != null : !this$batchNum.equals(other$batchNum)) return false;
        final Object this$sheepInfos = this.getSheepInfos();
        final Object other$sheepInfos = other.getSheepInfos();
        if (this$sheepInfos == null ? other$sheepInfos != null : !this$sheepInfos.equals(other$sheepInfos))
            return false;
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ProtBatchAddVo;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result*59 plus its hash, or 43 for null; with every field null
        // the result goes 1*59+43 = 102, then 102*59+43 = 6061, and so on, wrapping on int
        // overflow.
        final int PRIME = 59;
        int result = 1;
        final Object $farmId = this.getFarmId();
        result = result * PRIME + ($farmId == null ? 43 : $farmId.hashCode());
        final Object $registerUser = this.getRegisterUser();
        result = result * PRIME + ($registerUser == null ? 43 : $registerUser.hashCode());
        final Object $batchNum = this.getBatchNum();
        result = result * PRIME + ($batchNum == null ? 43 : $batchNum.hashCode());
        final Object $sheepInfos = this.getSheepInfos();
        result = result * PRIME + ($sheepInfos == null ? 43 : $sheepInfos.hashCode());
        final Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        return result;
    }

    /**
     * Prints sheepInfos through the list's toString, so the output grows with the batch size.
     */
    @Override
    public String toString() {
        return "ProtBatchAddVo(farmId=" + this.getFarmId() + ", registerUser=" + this.getRegisterUser() + ", " +
                "batchNum=" + this.getBatchNum() + ", sheepInfos=" + this.getSheepInfos() + ", createTime=" +
                this.getCreateTime() + ", remark=" + this.getRemark() + ")";
    }
}
