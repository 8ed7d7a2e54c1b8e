/*
 * Plays a song's local file through an Android MediaPlayer and reports states through
 * BasePlayer.setState. The constructor starts a self-repeating handler message that reports
 * position and duration once a second while a song is playing or paused. setSong resets and
 * synchronously prepares the player, after which start and pause drive it.
 */
package com.solsabex.framework.audio.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Message;

import com.solsabex.framework.audio.model.Song;
import com.solsabex.framework.log.Logger;

public class DefaultPlayer extends BasePlayer {

    private MediaPlayer mediaPlayer;

    private volatile int currentPosition = 0;

    /**
     * Field initializers run before the constructor body, so both listeners exist when they are
     * attached below.
     */
    private MediaPlayer.OnCompletionListener completionListener = new CompletionListener(
            this);

    private MediaPlayer.OnErrorListener errorListener = new ErrorListener(this);

    public DefaultPlayer(Looper looper) {
        super(looper);

        // No state listener is attached yet, so these two states reach no one.
        setState(0);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);

        setState(1);
        // start the periodic progress updates
        getHandler().sendEmptyMessage(1);
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);

        if (msg.what == 1) {
            if (getSong() != null && (isPlaying() || isPaused())) {
                currentPosition = mediaPlayer.getCurrentPosition();
                notifyProgress(currentPosition, getDuration());
            }
            // Reposts itself every 1000 ms whatever the state, so polling continues for the
            // handler's lifetime.
            getHandler().sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void setSong(Song song) {
        // MediaPlayer must be reset to idle before setDataSource, which lets a new song replace an
        // earlier one.
        reset();
        super.setSong(song);

        try {
            mediaPlayer.setDataSource(song.getFile().getAbsolutePath());
            mediaPlayer.prepare();
            setState(3);
        } catch (Exception e) {
            e.printStackTrace();
            setState(-1);
        }
    }

    @Override
    public void start() {
        mediaPlayer.start();
        setState(4);
    }

    @Override
    public void pause() {
        Logger.d("DefaultPlayer", "pause");

        if (isPlaying()) {
            try {
                mediaPlayer.pause();
                setState(5);
            } catch (IllegalStateException e) {
                Logger.e("DefaultPlayer", e);
                setState(-1);
            }
        }
    }

    @Override
    public void reset() {
        super.reset();
        mediaPlayer.reset();
        setState(1);
    }

    public void release() {
        mediaPlayer.release();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public int getDuration() {
        if (!isPlaying() && !isPaused())
            return 0;
        return mediaPlayer.getDuration();
    }
}
