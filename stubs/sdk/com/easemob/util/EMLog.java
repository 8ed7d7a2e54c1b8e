// Stand-in for the Easemob chat SDK 2.x (com.easemob.util.EMLog), which no registry serves:
// the SDK's log, written to the Android log.
package com.easemob.util;

import android.util.Log;

public class EMLog {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
