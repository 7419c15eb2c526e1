/*
 * Static client-IP helper used at login; IpUtil performs the identical Hutool lookup.
 */
package com.selrivik.admin.common.utils;

import cn.hutool.extra.servlet.ServletUtil;

import javax.servlet.http.HttpServletRequest;

public class IpTools {

    // 客户端IP(经过代理时取代理头中的地址)
    public static String getRemoteHost(HttpServletRequest request) {
        return ServletUtil.getClientIP(request);
    }
}
