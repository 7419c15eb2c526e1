/*
 * Returns period start times computed from the current clock in the JVM default zone, which the
 * application fixes at startup.
 */
package com.selrivik.admin.common.utils;

import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateUtil;

import java.util.Date;

public class DateUtils {

    // 当天0点
    public static Date getTimesmorning() {
        return DateUtil.beginOfDay(new Date());
    }

    // 本月1日0点
    public static Date getTimesMonthmorning() {
        return DateUtil.beginOfMonth(new Date());
    }

    // 今年1月1日0点
    public static Date getCurrentYearStartTime() {
        return DateUtil.beginOfYear(new Date());
    }

    // 去年1月1日0点
    public static Date getLastYearStartTime() {
        // Shifts this year's start back one whole year, so the time stays at midnight on the first
        // day.
        return DateUtil.offset(DateUtil.beginOfYear(new Date()), DateField.YEAR, -1);
    }
}
