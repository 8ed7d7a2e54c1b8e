/*
 * Base for players: it keeps the current song and an integer state and reports state changes and
 * progress to optional listeners. It owns a PlayerHandler on the given looper that routes messages
 * to onMessage, which subclasses override for periodic work. Subclasses supply start and pause.
 */
package com.solsabex.framework.audio.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solsabex.framework.audio.model.Song;

public abstract class BasePlayer {

    private Song song;

    private int state = 0;

    private Handler handler;

    private StateCallback listener;

    private ProgressCallback progressListener;

    public BasePlayer(Looper looper) {
        handler = new PlayerHandler(this, looper);
    }

    public Song getSong() {
        return song;
    }

    /**
     * Each change reaches the listener synchronously, on the caller's thread.
     */
    public void setState(int state) {
        this.state = state;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    public void notifyProgress(int position, int duration) {
        if (progressListener != null) {
            progressListener.onProgress(position, duration);
        }
    }

    public void onMessage(Message msg) {
    }

    public void setSong(Song song) {
        this.song = song;
    }

    public abstract void start();

    public abstract void pause();

    public void setProgressListener(ProgressCallback progressListener) {
        this.progressListener = progressListener;
    }

    public void setStateListener(StateCallback stateListener) {
        this.listener = stateListener;
    }

    /**
     * Clears only the song here; DefaultPlayer also resets its MediaPlayer.
     */
    public void reset() {
        this.song = null;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * State 5 counts as paused and state 4 as playing, though DefaultPlayer asks MediaPlayer
     * directly whether it is playing.
     */
    public boolean isPaused() {
        return state == 5;
    }

    public boolean isPlaying() {
        return state == 4;
    }
}
