package com.solsabex.framework.utils;

public class MathUtils {

    /**
     * The decimal number in the text, or 0 when the text is null or not a whole number.
     */
    public static int parseInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
