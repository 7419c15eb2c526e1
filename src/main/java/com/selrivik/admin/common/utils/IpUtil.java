/*
 * Static client-IP helper identical to IpTools; both delegate to Hutool's ServletUtil.
 */
package com.selrivik.admin.common.utils;

import cn.hutool.extra.servlet.ServletUtil;

import javax.servlet.http.HttpServletRequest;

public class IpUtil {

    // 客户端IP(经过代理时取代理头中的地址)
    public static String getIpAddr(HttpServletRequest request) {
        return ServletUtil.getClientIP(request);
    }
}
