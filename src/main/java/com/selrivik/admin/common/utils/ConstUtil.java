/*
 * Shared numeric result codes for admin responses.
 */
package com.selrivik.admin.common.utils;

public class ConstUtil {

    // 牧场无任何授权菜单
    public static final int ERR_MYMENU_EMPTY_CODE = 10008;
}
