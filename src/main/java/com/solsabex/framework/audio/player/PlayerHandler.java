/*
 * Handler on the given looper that passes every message to its player's onMessage, so the player's
 * periodic work runs on the looper thread.
 */
package com.solsabex.framework.audio.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PlayerHandler extends Handler {
    final BasePlayer player;

    PlayerHandler(BasePlayer player, Looper looper) {
        super(looper);
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        player.onMessage(msg);
    }
}
