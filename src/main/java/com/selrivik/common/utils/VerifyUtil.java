/*
 * Writes a captcha image straight into the HTTP response and hands its text back to the caller.
 */
package com.selrivik.common.utils;

import cn.hutool.captcha.CaptchaUtil;
import cn.hutool.captcha.LineCaptcha;
import cn.hutool.core.img.ImgUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class VerifyUtil {

    /**
     * Writes a captcha image (JPEG) to the response and returns its code.
     */
    public String getRandcode(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // The image is 120 by 40 pixels, with 4 characters and 20 interference lines.
        LineCaptcha captcha = CaptchaUtil.createLineCaptcha(120, 40, 4, 20);
        // The response body already holds the JPEG when the code is returned, so the caller must
        // keep the code to compare it with later input.
        ImgUtil.write(captcha.getImage(), ImgUtil.IMAGE_TYPE_JPG, response.getOutputStream());
        return captcha.getCode();
    }
}
