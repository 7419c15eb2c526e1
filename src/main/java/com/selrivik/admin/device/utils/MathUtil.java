/*
 * Spring bean that computes percentages as plain decimal strings.
 */
package com.selrivik.admin.device.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.springframework.stereotype.Component;

@Component
public class MathUtil {

    /**
     * num 占 total 的百分比,保留 bit 位小数
     */
    public String countRate(int num, int total, Integer bit) {
        // Multiplying by 100L works in long, so large counts do not overflow int; e.g. 1, 3, 2
        // gives 33.33. A total of 0 throws ArithmeticException, and a null bit fails on unboxing.
        return BigDecimal.valueOf(num * 100L).divide(BigDecimal.valueOf(total), bit, RoundingMode.HALF_UP).toPlainString();
    }
}
