package com.solsabex.framework.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

/**
 * The app's own broadcasts. Every send and every register here, local or not by name, goes
 * through the one in-process channel, so a receiver gets each action the app sends. Only the
 * global pair registers with the system, for the platform's own broadcasts.
 */
public class BroadcastUtils {

    private static LocalBroadcastManager getManager() {
        return LocalBroadcastManager.getInstance(BaseApp.getAppContext());
    }

    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        getManager().registerReceiver(receiver, filter);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        getManager().unregisterReceiver(receiver);
    }

    public static void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        getManager().registerReceiver(receiver, filter);
    }

    public static void unregisterLocalReceiver(BroadcastReceiver receiver) {
        getManager().unregisterReceiver(receiver);
    }

    public static void sendBroadcast(Intent intent) {
        getManager().sendBroadcast(intent);
    }

    public static void sendLocalBroadcast(Intent intent) {
        getManager().sendBroadcast(intent);
    }

    public static void send(Intent intent) {
        getManager().sendBroadcast(intent);
    }

    /**
     * For broadcasts the platform sends, such as closing the system dialogs.
     */
    public static void registerGlobalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Context context = BaseApp.getAppContext();
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void unregisterGlobalReceiver(BroadcastReceiver receiver) {
        BaseApp.getAppContext().unregisterReceiver(receiver);
    }
}
