/*
 * Broadcast receiver that forwards each intent to the fragment's onReceive.
 */
package com.solsabex.framework.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsabex.framework.log.Logger;

class BaseUIReceiver extends BroadcastReceiver {
    final BaseUIFragment fragment;

    BaseUIReceiver(BaseUIFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any Exception thrown by the fragment is logged with an empty tag and swallowed, so it
        // does not escape onReceive; Errors still propagate.
        try {
            fragment.onReceive(context, intent);
        } catch (Exception e) {
            Logger.e("", e);
        }
    }
}
