/*
 * Writes log lines through android.util.Log behind one gate. Every public method funnels into
 * write, which drops the message when debug is off or when its priority is below the set level.
 * Many methods are aliases that differ only in name or in using the default tag.
 */
package com.solsabex.framework.log;

import android.util.Log;

/**
 * The app's log. Nothing is written unless debug is on, and then only messages whose priority
 * (android.util.Log.VERBOSE to ASSERT) is at least the level set.
 */
public class Logger {

    private static final String DEFAULT_TAG = "Logger";

    /**
     * Off by default, so nothing is logged until setDebug(true) is called, for example through
     * FrameworkConfig.setDebug.
     */
    private static boolean debug = false;

    /**
     * VERBOSE is the lowest priority, so by default every message passes once debug is on.
     */
    private static int level = Log.VERBOSE;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Takes a Log priority; with Log.WARN, debug and info calls are dropped while warn and error
     * still print.
     */
    public static void setLevel(int priority) {
        level = priority;
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg, null);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void log(String msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg, null);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void warn(String msg) {
        write(Log.WARN, DEFAULT_TAG, msg, null);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, Throwable tr) {
        write(Log.ERROR, tag, null, tr);
    }

    public static void error(String msg) {
        write(Log.ERROR, DEFAULT_TAG, msg, null);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, Throwable tr) {
        write(Log.ERROR, tag, null, tr);
    }

    private static void write(int priority, String tag, String msg, Throwable tr) {
        if (!debug || priority < level) {
            return;
        }
        if (tr != null) {
            // The throwable's stack trace goes after the message and a newline, or stands alone
            // when there is no message.
            msg = (msg == null ? "" : msg + '\n') + Log.getStackTraceString(tr);
        }
        // An empty or null tag falls back to the default tag; String.valueOf turns a null message
        // into the text "null", so println always gets a string.
        Log.println(priority, tag == null || tag.length() == 0 ? DEFAULT_TAG : tag, String.valueOf(msg));
    }
}
