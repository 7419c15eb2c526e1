/*
 * Fixed code and message pairs for errors raised as MiException; the single constant carries code
 * 10008.
 */
package com.selrivik.common.exception;

import lombok.Getter;

@Getter
public enum ExceptionEnum {

    VERIFCATION_FAID(10008, "获取验证码失败");

    private final Integer code;
    private final String message;

    ExceptionEnum(Integer code, String message) {
        this.code = code;
        this.message = message;
    }
}
