/*
 * Spring bean that encodes text as Base64 over its UTF-8 bytes.
 */
package com.selrivik.admin.device.utils;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

import org.springframework.stereotype.Component;

@Component
public class TextUtil {

    /**
     * base64 编码
     */
    public String encode(String text) throws UnsupportedEncodingException {
        // Every JVM supports UTF-8, so the declared exception cannot occur here; e.g. "abc"
        // becomes "YWJj".
        return Base64.getEncoder().encodeToString(text.getBytes("UTF-8"));
    }
}
