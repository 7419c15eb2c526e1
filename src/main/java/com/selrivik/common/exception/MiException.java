/*
 * An unchecked exception that takes its message from an ExceptionEnum constant and keeps that
 * constant, so a handler can read its code.
 */
package com.selrivik.common.exception;

import lombok.Getter;

@Getter
public class MiException extends RuntimeException {

    private final ExceptionEnum exceptionEnum;

    public MiException(ExceptionEnum exceptionEnum) {
        super(exceptionEnum.getMessage());
        this.exceptionEnum = exceptionEnum;
    }
}
