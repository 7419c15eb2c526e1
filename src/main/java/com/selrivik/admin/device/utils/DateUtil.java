/*
 * Spring bean that parses date text with Hutool, which infers the format from the text itself.
 */
package com.selrivik.admin.device.utils;

import java.util.Date;

import org.springframework.stereotype.Component;

@Component
public class DateUtil {

    /**
     * 解析日期文本 (yyyy-MM-dd 等常见格式)
     */
    public Date parseDate(String dateText) {
        return cn.hutool.core.date.DateUtil.parse(dateText);
    }

    /**
     * 解析日期文本,取该日的最后时刻,用作结束日期
     */
    public Date parseDatePlus(String dateText) {
        // Moves the parsed day to its last millisecond, so a range ending on that date includes
        // records from the whole day.
        return cn.hutool.core.date.DateUtil.endOfDay(parseDate(dateText));
    }
}
