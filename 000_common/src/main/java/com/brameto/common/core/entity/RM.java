/*
 * A map-shaped answer whose put returns the map, so entries chain: RM.ok(msg).put("data", x).
 */
package com.brameto.common.core.entity;

import java.util.HashMap;

/**
 * A REST answer as a map: code and message, plus whatever is put.
 */
public class RM extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    public static RM ok(String message) {
        RM rm = new RM();
        rm.put("code", ResultCode.SUCCESS.getCode());
        rm.put("message", message);
        return rm;
    }

    public static RM error(String message) {
        RM rm = new RM();
        rm.put("code", ResultCode.SERVER_ERROR.getCode());
        rm.put("message", message);
        return rm;
    }

    /**
     * Returning RM is what makes chaining work; HashMap.put would return the previous value.
     */
    @Override
    public RM put(String key, Object value) {
        super.put(key, value);
        return this;
    }
}
