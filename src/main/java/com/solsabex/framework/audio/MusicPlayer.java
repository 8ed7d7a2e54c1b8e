/*
 * Plays songs through a DefaultPlayer, either directly from a file or while a DownloadThread fills
 * that file. play() wires BufferProgressListener and PlayerStateForwarder to the player, starts
 * the download or the playback, and reports state 2. The download calls checkBuffered after each
 * chunk to start playing once enough is buffered, and progress updates pause again when the buffer
 * falls behind. Package-private fields are shared with those helper classes.
 */
package com.solsabex.framework.audio;

import android.os.Looper;

import com.solsabex.framework.audio.model.Song;
import com.solsabex.framework.audio.player.BasePlayer;
import com.solsabex.framework.audio.player.DefaultPlayer;
import com.solsabex.framework.audio.player.ProgressCallback;
import com.solsabex.framework.audio.player.StateCallback;
import com.solsabex.framework.log.Logger;

public class MusicPlayer {

    private static final String TAG = "MusicPlayer";

    static boolean logEnabled = true;

    private DefaultPlayer defaultPlayer;

    private Song song;

    BasePlayer player;

    int state;

    private ProgressCallback progressListener;

    StateCallback playerStateListener;

    long position;

    long duration;

    /**
     * Minimum number of downloaded bytes ahead of the playback offset. Playback starts once the
     * lead reaches it and progress updates pause when the lead falls below it.
     */
    static int bufferThreshold = 2621440;

    DownloadThread downloader;

    /**
     * Stays true until the song has been handed to the player for the current download; onReady
     * sets it again.
     */
    boolean playPending;

    StateCallback stateListener;

    public MusicPlayer(Looper looper) {
        playPending = true;

        progressListener = new BufferProgressListener(this);
        playerStateListener = new PlayerStateForwarder(this);

        defaultPlayer = new DefaultPlayer(looper);
    }

    private BasePlayer getPlayer(Song song) {
        return defaultPlayer;
    }

    private void detachListeners() {
        if (player != null) {
            player.setStateListener(null);
            player.setProgressListener(null);
        }
    }

    /**
     * Called from the download thread after each written chunk. Playback starts when the whole
     * file is written, or when the written bytes lead the playback offset by at least
     * bufferThreshold. For example, 3,000,000 bytes written at position 0 gives a lead of
     * 3,000,000, so playback starts. start() then reports a new state, so this check does nothing
     * until the state returns to 2.
     */
    final void checkBuffered() {
        // only while loading/buffering a download
        if (state != 2 || downloader == null) {
            return;
        }

        if (downloader.getTotalBytes() == downloader.getBytesWritten()) {
            if (playPending) {
                player.setSong(song);
                playPending = false;
            }

            if (logEnabled) {
                Logger.d(TAG, "finish downloaded");
            }
            player.start();
        } else {
            long posWithBuffered = 0;
            // With no duration known yet, the playback offset is taken as 0.
            if (duration > 0) {
                posWithBuffered = position * downloader.getTotalBytes()
                        / duration;
            }
            if ((downloader.getBytesWritten() - posWithBuffered) >= bufferThreshold) {
                if (playPending) {
                    player.setSong(song);
                    playPending = false;
                }

                if (logEnabled) {
                    Logger.d(TAG, "first start play");
                }
                player.start();
            }
        }
    }

    public void pause() {
        player.pause();
    }

    public void play(Song song) {
        this.song = song;

        // The old listeners are detached before the chosen player is wired, so only that player
        // reports to this instance.
        detachListeners();

        player = getPlayer(song);

        player.setStateListener(playerStateListener);
        player.setProgressListener(progressListener);

        // stop downloading
        if (downloader != null) {
            downloader.cancel();
            downloader = null;
        }

        // Cached songs go through a new DownloadThread; other songs are loaded and started at
        // once.
        if (song.isCached()) {
            downloader = new DownloadThread(this, song);
            downloader.start();
        } else {
            player.setSong(song);
            player.start();
        }

        // This runs after both branches, so 2 is the last state this call reports.
        state = 2;
        if (playerStateListener != null) {

            playerStateListener.onStateChanged(state);
        }
    }

    public void setStateListener(StateCallback stateListener) {
        this.stateListener = stateListener;
    }

    public void start() {
        player.start();
    }

    public Song getSong() {
        return song;
    }

    /**
     * Stops any download and frees the player; this instance can't play again.
     */
    public void release() {
        if (downloader != null) {
            downloader.cancel();
            downloader = null;
        }
        defaultPlayer.release();
    }
}
