/*
 * The response envelope every endpoint returns, holding a success flag, a numeric code, a message
 * and optional data.
 */
package com.selrivik.common.utils;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Result {

    private boolean success;
    private Integer code;
    private String message;
    private Object data;

    public Result(ResultCode code) {
        this.success = code.isSuccess();
        this.code = code.getCode();
        this.message = code.getMessage();
    }

    public Result(ResultCode code, Object data) {
        this(code);
        this.data = data;
    }

    /**
     * This constructor allows codes outside ResultCode, such as 10009; data stays null.
     */
    public Result(Integer code, String message, boolean success) {
        this.code = code;
        this.message = message;
        this.success = success;
    }

    /**
     * Returns code 10000 with no data.
     */
    public static Result SUCCESS() {
        return new Result(ResultCode.SUCCESS);
    }
}
