// Stand-in for the Baidu push SDK (com.baidu.android.pushservice.PushManager), which no registry
// serves. startWork binds this device as the push service does: it answers the app's push
// receiver (PushMessageReceiver.ACTION_BIND broadcast to the app's package) with the bind result
// (error code 0 and this device's user and channel ids; error code 1 without an api key).
// pushMessageForTest delivers a pass-through message to the receiver as the service would.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {

    private static final String CHANNEL_ID = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
    private static int requests;

    public static void startWork(Context context, int loginType, String apiKey) {
        boolean hasKey = apiKey != null && apiKey.length() > 0;
        Intent intent = new Intent(PushMessageReceiver.ACTION_BIND);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, hasKey ? 0 : 1);
        intent.putExtra(PushMessageReceiver.EXTRA_APP_ID, hasKey ? String.valueOf(Math.abs(apiKey.hashCode())) : null);
        intent.putExtra(PushMessageReceiver.EXTRA_USER_ID,
                hasKey ? String.valueOf(Math.abs((context.getPackageName() + apiKey).hashCode())) : null);
        intent.putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, hasKey ? CHANNEL_ID : null);
        intent.putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, nextRequestId());
        context.sendBroadcast(intent);
    }

    /** Delivers a pass-through message (the app reads it as JSON) to the app's push receiver. */
    public static void pushMessageForTest(Context context, String message, String customContent) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE, message);
        intent.putExtra(PushMessageReceiver.EXTRA_CUSTOM_CONTENT, customContent);
        context.sendBroadcast(intent);
    }

    private static synchronized String nextRequestId() {
        return String.valueOf(++requests);
    }
}
