package com.solsabex.framework.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the UI thread: post and execute queue them behind what the UI thread is doing,
 * runOnUiThread runs at once when already on the UI thread, postDelayed and runDelayed wait the
 * given milliseconds first.
 */
public class TaskRunner {

    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void post(Runnable task) {
        getHandler().post(task);
    }

    public static void execute(Runnable task) {
        getHandler().post(task);
    }

    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            getHandler().post(task);
        }
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        getHandler().postDelayed(task, delayMillis);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        getHandler().postDelayed(task, delayMillis);
    }
}
