/*
 * Spring bean for simple outbound POST calls made through Hutool.
 */
package com.selrivik.admin.device.utils;

import cn.hutool.http.HttpRequest;

import org.springframework.stereotype.Component;

@Component
public class HttpTemplate {

    /**
     * POST 文本数据,返回响应内容
     */
    public String doPostSimple(String url, String body) {
        // Uses a 10000 ms timeout and returns the response body whatever the HTTP status.
        return HttpRequest.post(url).body(body).timeout(10000).execute().body();
    }
}
