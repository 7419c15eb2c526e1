/*
 * Pairs a produce name with a values string. Both fields are nullable and are set without any
 * checks. equals and hashCode compare the two strings exactly, and toString prints them as they
 * are.
 */
package com.selrivik.admin.entity.vo;

/**
 * values is held as one String, so equality is exact text: "1,2" and "1, 2" are different.
 */
public class ProduceVo {
    private String produceName;
    /**
     * This class never parses the text; it is only stored, compared and printed.
     */
    private String values;

    public String getProduceName() {
        return produceName;
    }

    public String getValues() {
        return values;
    }

    public void setProduceName(final String produceName) {
        this.produceName = produceName;
    }

    public void setValues(final String values) {
        this.values = values;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // A null argument fails this instanceof test, so equals(null) returns false.
        if (!(o instanceof ProduceVo)) return false;
        final ProduceVo other = (ProduceVo) o;
        if (!other.canEqual(this)) return false;
        final Object this$produceName = this.getProduceName();
        final Object other$produceName = other.getProduceName();
        // String.equals is case-sensitive, so names "Wool" and "wool" are unequal.
        if (this$produceName == null ? other$produceName != null : !this$produceName.equals(other$produceName))
            return false;
        final Object this$values = this.getValues();
        final Object other$values = other.getValues();
        if (this$values == null ? other$values != null : !this$values.equals(other$values)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ProduceVo;
    }

    @Override
    public int hashCode() {
        // With both fields null the hash is (1*59+43)*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $produceName = this.getProduceName();
        // With produceName "a", whose hash is 97, and values null, the result is (1*59+97)*59+43 =
        // 9247.
        result = result * PRIME + ($produceName == null ? 43 : $produceName.hashCode());
        final Object $values = this.getValues();
        result = result * PRIME + ($values == null ? 43 : $values.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // A null field prints as null, so a missing name and the literal text "null" give the same
        // output.
        return "ProduceVo(produceName=" + this.getProduceName() + ", values=" + this.getValues() + ")";
    }
}
