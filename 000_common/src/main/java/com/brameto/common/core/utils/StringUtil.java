/*
 * Makes random licence codes.
 */
package com.brameto.common.core.utils;

import java.security.SecureRandom;

/**
 * String helpers.
 */
public class StringUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    private StringUtil() {
    }

    /**
     * A new random licence code: 32 upper-case hex digits.
     */
    public static String getLicenseCode() {
        // 16 bytes give 128 random bits, and each byte becomes two hex digits.
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder code = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xFF maps a negative byte into 0..255, so -1 gives FF.
            code.append(String.format("%02X", b & 0xFF));
        }
        return code.toString();
    }
}
