/*
 * Holds one shared Gson instance.
 */
package com.brameto.common.core.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON helpers.
 */
public class JsonUtil {

    /**
     * serializeNulls writes null fields instead of dropping them.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private JsonUtil() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
