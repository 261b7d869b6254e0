package com.brameto.common.table.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class EntityUtil {

    private EntityUtil() {
    }

    /**
     * Null map values stay JSON nulls in the round trip.
     */
    private static final Gson gson = new GsonBuilder().serializeNulls().create();

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }

    // T is erased here, so Gson falls back to its default mapping for the JSON
    public static <T> T createEntityFromParams(Map<String, Object> maps) {
        return fromJson(gson.toJson(maps), new TypeToken<T>() {
        });
    }

    public static <T> T createEntityFromParams(Map<String, Object> maps, Class<T> cls) {
        // Gson fills the fields of cls directly, with or without setters; each map value must fit
        // its field's type.
        return gson.fromJson(gson.toJson(maps), cls);
    }

    public static <T> List<T> createEntityListFromParams(List<Map<String, Object>> list) {
        // Elements come back as Gson's default objects, not T.
        return fromJson(gson.toJson(list), new TypeToken<List<T>>() {
        });
    }

}
