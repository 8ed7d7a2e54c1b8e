// Stand-in for the Ping++ payment SDK (com.pingplusplus.android.PingppLog), which no registry
// serves: the SDK's log switch; with DEBUG on, the payment stand-in logs what it answers.
package com.pingplusplus.android;

import android.util.Log;

public class PingppLog {

    public static boolean DEBUG = false;

    static void d(String message) {
        if (DEBUG) {
            Log.d("PING++", message);
        }
    }
}
