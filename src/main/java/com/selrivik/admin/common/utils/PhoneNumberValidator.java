/*
 * matches() needs the whole string to fit, so spaces or prefixes fail.
 */
package com.selrivik.admin.common.utils;

public class PhoneNumberValidator {

    // 大陆手机号: 11位, 1开头, 第二位3-9
    public static boolean isValidPhoneNumber(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }
}
