package com.cyvorio.wb.student.modules.message.utils;

import com.easemob.chat.EMMessage;

/**
 * Reads the extra attributes the server puts on chat messages. Numbers may come as ints or as
 * numeric strings, so both are accepted.
 */
public class MessageAttributeUtils {

    /**
     * The message's "type" attribute, which picks its row and what a tap opens; -1 when it is
     * missing or not a number (a plain chat message).
     */
    public static int getMessageType(EMMessage message) {
        return readInt(message, "type", -1);
    }

    /**
     * The attribute as an int: 1500 or "1500" give 1500, a missing or non-numeric value gives 0.
     */
    public static int getIntAttribute(EMMessage message, String key) {
        return readInt(message, key, 0);
    }

    /**
     * The attribute as a long (times in seconds); a missing or non-numeric value gives 0.
     */
    public static long getLongAttribute(EMMessage message, String key) {
        int value = message.getIntAttribute(key, Integer.MIN_VALUE);
        if (value != Integer.MIN_VALUE) {
            return value;
        }
        try {
            return Long.parseLong(message.getStringAttribute(key, "0").trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static int readInt(EMMessage message, String key, int defaultValue) {
        int value = message.getIntAttribute(key, Integer.MIN_VALUE);
        if (value != Integer.MIN_VALUE) {
            return value;
        }
        try {
            return Integer.parseInt(message.getStringAttribute(key, "").trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
