package com.selrivik.common.utils;

import cn.hutool.captcha.CaptchaUtil;
import cn.hutool.captcha.LineCaptcha;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class VerifyUtil {

    /**
     * Writes a captcha image to the response and returns its code.
     */
    public String getRandcode(HttpServletRequest request, HttpServletResponse response) throws IOException {
        LineCaptcha captcha = CaptchaUtil.createLineCaptcha(120, 40, 4, 20);
        captcha.write(response.getOutputStream());
        return captcha.getCode();
    }
}
