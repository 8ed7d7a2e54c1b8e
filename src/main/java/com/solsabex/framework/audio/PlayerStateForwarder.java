/*
 * Receives state changes from the underlying player or from MusicPlayer itself and logs them. It
 * records each one in MusicPlayer.state and passes it to the listener set through
 * setStateListener, if any.
 */
package com.solsabex.framework.audio;

import com.solsabex.framework.audio.player.StateCallback;
import com.solsabex.framework.log.Logger;

class PlayerStateForwarder implements StateCallback {

    final MusicPlayer player;

    PlayerStateForwarder(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onStateChanged(int state) {
        if (MusicPlayer.logEnabled) {
            Logger.d("MusicPlayer", "onPlayStateChange state: " + PlayerStatus.getStatusName(state));
        }
        // checkBuffered acts only while this stored state is 2.
        player.state = state;

        if (player.stateListener != null) {
            player.stateListener.onStateChanged(state);
        }
    }
}
