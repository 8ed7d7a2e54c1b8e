/*
 * Plays one network audio address at a time through a single MediaPlayer and reports each state
 * change, with its address, to the one shared observer. play first calls stop, so the previous
 * player is released and IDLE is reported for its old address before the new address reports
 * LOADING. PLAYING follows once asynchronous preparation finishes, then IDLE on completion or
 * ERROR on failure.
 */
package com.cyvorio.wb.student.base.services.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.solsabex.framework.audio.PlayerStatus;
import com.solsabex.framework.log.Logger;

/**
 * The app's player of audio from the network ("com.cyvorio.wb_audioPlayerservice"): one address
 * at a time, its states (PlayerStatus) reported through getObserver().
 */
public class AudioPlayer {

    private final PlayStatusObserver observer = new PlayStatusObserver();
    private MediaPlayer player;
    private String url;

    public PlayStatusObserver getObserver() {
        return observer;
    }

    /**
     * Stops what plays and starts the address once enough of it has loaded.
     */
    public void play(final String url) {
        // stop must run before the url field is replaced, because it reports IDLE under the
        // field's current, old address.
        stop();
        this.url = url;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                observer.notifyStatus(url, PlayerStatus.PLAYING);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                observer.notifyStatus(url, PlayerStatus.IDLE);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                observer.notifyStatus(url, PlayerStatus.ERROR);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and IDLE is not reported after ERROR.
                return true;
            }
        });
        try {
            player.setDataSource(url);
            // LOADING is reported only once setDataSource has accepted the address, so a rejected
            // address goes straight to ERROR.
            observer.notifyStatus(url, PlayerStatus.LOADING);
            player.prepareAsync();
        } catch (Exception e) {
            // The player stays assigned here, so it is released by the next play or stop.
            Logger.error("AudioPlayer", "cannot play " + url + ": " + e);
            observer.notifyStatus(url, PlayerStatus.ERROR);
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            // Clearing the field makes a repeated stop do nothing, so IDLE is reported once per
            // player.
            player = null;
            observer.notifyStatus(url, PlayerStatus.IDLE);
        }
    }
}
