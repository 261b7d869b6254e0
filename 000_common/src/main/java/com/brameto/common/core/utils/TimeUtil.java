/*
 * Formats the current time as text.
 */
package com.brameto.common.core.utils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Time helpers.
 */
public class TimeUtil {

    /**
     * DateTimeFormatter is immutable and thread-safe, so one instance serves every caller.
     */
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private TimeUtil() {
    }

    /**
     * The current time as yyyy-MM-dd HH:mm:ss.
     */
    public static String getDateNow() {
        return LocalDateTime.now().format(FORMAT);
    }
}
