/*
 * Pairs of a fixed code and a default message; R.load copies both into an answer, and R.ok and
 * R.error use SUCCESS and SERVER_ERROR.
 */
package com.brameto.common.core.entity;

/**
 * The codes an R answer carries, with their default messages.
 */
public enum ResultCode {
    /**
     * The codes below 1000 match HTTP status numbers.
     */
    SUCCESS(200, "操作成功"),
    BAD_REQUEST(400, "请求参数错误"),
    UNAUTHORIZED(401, "未登录或登录已过期"),
    FORBIDDEN(403, "没有访问权限"),
    NOT_FOUND(404, "请求的资源不存在"),
    METHOD_NOT_ALLOWED(405, "请求方法不支持"),
    JSON_FORMAT_ERROR(406, "请求数据格式错误"),
    SERVER_ERROR(500, "服务器内部错误"),
    USER_ERROR_EXCEPTION(1001, "用户名或密码错误");

    private final int code;

    private final String message;

    ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
