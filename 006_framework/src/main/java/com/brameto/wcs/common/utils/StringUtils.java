package com.brameto.wcs.common.utils;

/**
 * String helpers.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * True when the text is not empty and holds only digits.
     */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
