/*
 * Returns Hutool's lowercase 32-character hex MD5 of the given string.
 */
package com.selrivik.common.utils;

import cn.hutool.crypto.SecureUtil;

public class GetMD5Str {

    public static String getMD5Str(String str) {
        return SecureUtil.md5(str);
    }
}
