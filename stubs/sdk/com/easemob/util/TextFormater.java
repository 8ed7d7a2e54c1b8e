// Stand-in for the Easemob chat SDK 2.x (com.easemob.util.TextFormater), which no registry
// serves: a byte count as a short size text.
package com.easemob.util;

import java.util.Locale;

public class TextFormater {

    /** e.g. 512 -> "512B", 2048 -> "2.00KB", 3145728 -> "3.00MB". */
    public static String getDataSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024f * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024f * 1024 * 1024));
    }
}
