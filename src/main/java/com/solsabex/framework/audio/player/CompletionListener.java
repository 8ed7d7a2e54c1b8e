/*
 * Sets the player's state to 7 when MediaPlayer finishes playback, which reaches any state
 * listener.
 */
package com.solsabex.framework.audio.player;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final DefaultPlayer player;

    CompletionListener(DefaultPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.setState(7);
    }
}
