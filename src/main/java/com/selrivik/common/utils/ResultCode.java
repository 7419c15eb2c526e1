/*
 * The two standard outcomes, 10000 for success and 10001 for failure. Code elsewhere also passes
 * these same numbers to Result directly.
 */
package com.selrivik.common.utils;

import lombok.Getter;

@Getter
public enum ResultCode {

    SUCCESS(true, 10000, "操作成功"),
    FAIL(false, 10001, "操作失败");

    private final boolean success;
    private final Integer code;
    private final String message;

    ResultCode(boolean success, Integer code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }
}
