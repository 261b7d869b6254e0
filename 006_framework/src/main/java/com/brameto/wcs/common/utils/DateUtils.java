/*
 * Both methods read the system clock on each call. A new SimpleDateFormat is made per call because
 * one instance is not safe to share across threads.
 */
package com.brameto.wcs.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date helpers.
 */
public class DateUtils {

    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    public static Date getNowDate() {
        return new Date();
    }

    /**
     * The current time as yyyy-MM-dd HH:mm:ss.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS).format(new Date());
    }
}
