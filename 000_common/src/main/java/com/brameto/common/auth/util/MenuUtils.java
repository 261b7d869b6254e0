package com.brameto.common.auth.util;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Permission codes: the URL's path segments joined by ':', as sys:user:info.
 */
public class MenuUtils {

    private MenuUtils() {
    }

    /**
     * getPermStr("sys:user", "list,info") gives "sys:user:list,sys:user:info".
     */
    public static String getPermStr(String prefix, String names) {
        return Arrays.stream(names.split(","))
                .map(name -> prefix + ":" + name.trim())
                .collect(Collectors.joining(","));
    }

    /**
     * The code of a handler URL: /sys/user/info/{userId} gives sys:user:info.
     */
    public static String getPermCode(String url) {
        return Arrays.stream(url.split("/"))
                .filter(segment -> !segment.isEmpty() && !segment.startsWith("{"))
                .collect(Collectors.joining(":"));
    }
}
