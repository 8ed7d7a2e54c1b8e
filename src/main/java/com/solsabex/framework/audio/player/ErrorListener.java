/*
 * Sets the player's state to -1 on any MediaPlayer error.
 */
package com.solsabex.framework.audio.player;

import android.media.MediaPlayer;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final DefaultPlayer player;

    ErrorListener(DefaultPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        player.setState(-1);
        // Returning false makes MediaPlayer go on to call the completion listener, which then sets
        // 7.
        return false;
    }
}
