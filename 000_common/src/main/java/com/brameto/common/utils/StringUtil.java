package com.brameto.common.utils;

/**
 * String helpers for frames.
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * Upper-case hex, two digits per byte, separated by spaces: {0x01, 0xAB} gives "01 AB".
     */
    public static String byteToHexString(byte[] content) {
        if (content == null) {
            return "";
        }
        StringBuilder hex = new StringBuilder(content.length * 3);
        for (byte b : content) {
            if (hex.length() > 0) {
                hex.append(' ');
            }
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }
}
