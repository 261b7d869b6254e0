package com.brameto.common.core.exception;

import com.brameto.common.core.entity.ResultCode;

import lombok.Getter;

/**
 * A failure whose message goes back to the caller, with code 500 unless given.
 */
@Getter
public class RRException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final int code;

    public RRException(String message) {
        this(message, ResultCode.SERVER_ERROR.getCode());
    }

    public RRException(String message, int code) {
        super(message);
        this.code = code;
    }
}
