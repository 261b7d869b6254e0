/*
 * Builds an identifier from a yyyyMMddHHmmssSSS timestamp, a dash, and the first eight characters
 * of a random UUID in upper case. If that throws, it falls back to a full UUID in upper case with
 * its dashes removed.
 */
package com.brameto.wcs.wcs.business.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @ClassName UUIDUtils
 * @description: UUID
 **/
public class UUIDUtils {
    private static final Logger log = LoggerFactory.getLogger(UUIDUtils.class);

    public static String createTimeUUID() {
        String timeUUID = "";
        try {
            String uuidStr = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
            // A new SimpleDateFormat is made on each call because instances of that class are not
            // thread-safe and must not be shared between threads.
            String currentTime = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
            timeUUID = currentTime + "-" + uuidStr;
        } catch (Exception e) {
            // This fallback is 32 hex characters with no timestamp, so it has a different shape
            // from the normal result.
            timeUUID =  UUID.randomUUID().toString().toUpperCase().replace("-", "");
            log.error("catch Exception:{}", e.toString());
        }
        return timeUUID;
    }


}
