package com.brameto.common.core.entity;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A REST answer: code (200 success), message and data.
 */
@Data
@Accessors(chain = true)
public class R<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private int code = ResultCode.SUCCESS.getCode();

    private String message = ResultCode.SUCCESS.getMessage();

    private T data;

    public static <T> R<T> ok() {
        return new R<>();
    }

    public static <T> R<T> ok(T data) {
        return new R<T>().setData(data);
    }

    public static <T> R<T> error(String message) {
        return error(ResultCode.SERVER_ERROR.getCode(), message);
    }

    public static <T> R<T> error(int code, String message) {
        return new R<T>().setCode(code).setMessage(message);
    }

    public static <T> R<T> load(ResultCode resultCode) {
        return error(resultCode.getCode(), resultCode.getMessage());
    }
}
