/*
 * Shows toasts from any thread: every public method funnels into the private show, which runs the
 * toast at once on the UI thread or queues it there.
 */
package com.solsabex.framework.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast from any thread; it is put on the UI thread.
 */
public class ToastUtils {

    public static void showToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * The only entry point with the long duration; the four others all use the short one.
     */
    public static void showLongToast(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final String message, final int duration) {
        // A null context shows nothing and is not reported.
        if (context == null) {
            return;
        }
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, duration).show();
            }
        });
    }
}
