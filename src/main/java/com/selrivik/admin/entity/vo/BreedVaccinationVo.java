/*
 * Holds one vaccination entry as three nullable fields, a medicine name, a count and a creation
 * date, each stored and returned as given by plain setters and getters. equals and hashCode read
 * the same three fields, so instances that compare equal always hash alike. Because equals also
 * calls canEqual on the other object, a subclass can refuse equality with this class from both
 * directions.
 */
package com.selrivik.admin.entity.vo;

import java.util.Date;

/**
 * Value holder. equals, hashCode and toString all read through the getters, so a subclass that
 * overrides a getter changes what gets compared.
 */
public class BreedVaccinationVo {

    private String medicine;
    /**
     * A boxed Integer that may be null; equals compares it by value, so two separately boxed 500
     * counts still match.
     */
    private Integer vaccinationCount;
    /**
     * The getter returns the same Date object the setter stored, so changing that Date elsewhere
     * also changes this object's equals and hashCode results.
     */
    private Date createDate;

    public String getMedicine() {
        return medicine;
    }

    public Integer getVaccinationCount() {
        return vaccinationCount;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setMedicine(final String medicine) {
        this.medicine = medicine;
    }

    public void setVaccinationCount(final Integer vaccinationCount) {
        this.vaccinationCount = vaccinationCount;
    }

    public void setCreateDate(final Date createDate) {
        this.createDate = createDate;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this)
            return true;
        if (!(o instanceof BreedVaccinationVo))
            return false;
        final BreedVaccinationVo other = (BreedVaccinationVo) o;
        // Asking the other side as well keeps equals symmetric when a subclass narrows canEqual.
        if (!other.canEqual(this))
            return false;
        // vaccinationCount is checked first, then medicine, then createDate; the first mismatch
        // returns false.
        final Object this$vaccinationCount = this.getVaccinationCount();
        final Object other$vaccinationCount = other.getVaccinationCount();
        if (this$vaccinationCount == null ? other$vaccinationCount != null
                : !this$vaccinationCount.equals(other$vaccinationCount))
            return false;
        final Object this$medicine = this.getMedicine();
        final Object other$medicine = other.getMedicine();
        if (this$medicine == null ? other$medicine != null : !this$medicine.equals(other$medicine))
            return false;
        final Object this$createDate = this.getCreateDate();
        final Object other$createDate = other.getCreateDate();
        if (this$createDate == null ? other$createDate != null : !this$createDate.equals(other$createDate))
            return false;
        return true;
    }

    /**
     * Accepts any BreedVaccinationVo, including subclasses. A subclass that overrides this to
     * demand its own type makes equals false in both directions against a plain instance.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof BreedVaccinationVo;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result*59 + its hash, with 43 for null. All three null gives
        // ((1*59+43)*59+43)*59+43 = 357642.
        final int PRIME = 59;
        int result = 1;
        final Object $vaccinationCount = this.getVaccinationCount();
        result = result * PRIME + ($vaccinationCount == null ? 43 : $vaccinationCount.hashCode());
        final Object $medicine = this.getMedicine();
        result = result * PRIME + ($medicine == null ? 43 : $medicine.hashCode());
        final Object $createDate = this.getCreateDate();
        result = result * PRIME + ($createDate == null ? 43 : $createDate.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, for example medicine=null. The Date prints through
        // its own toString, which uses the JVM's default time zone.
        return "BreedVaccinationVo(medicine=" + this.getMedicine() + ", vaccinationCount=" +
                this.getVaccinationCount() + ", createDate=" + this.getCreateDate() + ")";
    }
}
