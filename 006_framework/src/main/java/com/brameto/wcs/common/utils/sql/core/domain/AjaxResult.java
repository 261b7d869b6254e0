/*
 * Builds a REST reply as a map with "code", "msg" and, only when data is non-null, "data". Every
 * static factory goes through the one constructor: the success forms fix code 200 and a fixed
 * message, and the error forms fix code 500.
 */
package com.brameto.wcs.common.utils.sql.core.domain;

import java.util.HashMap;

/**
 * A REST answer: code (200 success, 500 error), msg and, when given, data.
 */
public class AjaxResult extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    public static final String CODE_TAG = "code";

    public static final String MSG_TAG = "msg";

    public static final String DATA_TAG = "data";

    public AjaxResult(int code, String msg, Object data) {
        put(CODE_TAG, code);
        put(MSG_TAG, msg);
        // With a null data there is no "data" key at all, so success() yields a map with only code
        // and msg.
        if (data != null) {
            put(DATA_TAG, data);
        }
    }

    public static AjaxResult success() {
        return success(null);
    }

    public static AjaxResult success(Object data) {
        return new AjaxResult(200, "操作成功", data);
    }

    public static AjaxResult error() {
        return error("操作失败");
    }

    public static AjaxResult error(String msg) {
        return new AjaxResult(500, msg, null);
    }
}
