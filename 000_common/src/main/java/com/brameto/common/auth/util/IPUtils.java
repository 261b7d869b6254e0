package com.brameto.common.auth.util;

import javax.servlet.http.HttpServletRequest;

/**
 * The caller's IP address.
 */
public class IPUtils {

    private IPUtils() {
    }

    /**
     * The first address of X-Forwarded-For, else X-Real-IP, else the peer's address.
     */
    public static String getIpAddr(HttpServletRequest request) {
        String ip = request.getHeader("X-Forwarded-For");
        if (ip != null && !ip.isEmpty() && !"unknown".equalsIgnoreCase(ip)) {
            return ip.split(",")[0].trim();
        }
        ip = request.getHeader("X-Real-IP");
        if (ip != null && !ip.isEmpty() && !"unknown".equalsIgnoreCase(ip)) {
            return ip;
        }
        return request.getRemoteAddr();
    }
}
