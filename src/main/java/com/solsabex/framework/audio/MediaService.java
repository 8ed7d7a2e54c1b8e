/*
 * Runs play, pause and resume commands on one private HandlerThread. onStartCommand turns each
 * Intent into a message for a handler on that thread's looper, and the MusicPlayer is built on the
 * same looper. The messages are therefore handled one at a time, in arrival order, off the main
 * thread. Player state changes go to ServiceStateListener.
 */
package com.solsabex.framework.audio;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import com.solsabex.framework.audio.model.Song;

/**
 * Plays songs in the background: start it with an Intent whose "command" extra is COMMAND_PLAY
 * (with the Song in "song"), COMMAND_PAUSE or COMMAND_RESUME. Every player state change is
 * broadcast with the current song.
 */
public class MediaService extends Service {
    public static final int COMMAND_PLAY = 1;
    public static final int COMMAND_PAUSE = 2;
    public static final int COMMAND_RESUME = 3;

    MusicPlayer player;
    PlayerEventBroadcaster broadcaster;
    private HandlerThread thread;
    private ServiceHandler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        // The thread is started before getLooper, which waits until the thread has its looper.
        thread = new HandlerThread("media_service");
        thread.start();
        handler = new ServiceHandler(this, thread.getLooper());
        broadcaster = new PlayerEventBroadcaster();
        player = new MusicPlayer(thread.getLooper());
        player.setStateListener(new ServiceStateListener(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing command extra gives 0, which the switch ignores; the song may be null.
            Message msg = handler.obtainMessage(intent.getIntExtra("command", 0),
                    intent.getSerializableExtra("song"));
            msg.sendToTarget();
        }
        // If the system kills the service, it is not restarted on its own.
        return START_NOT_STICKY;
    }

    void handleServiceMessage(Message msg) {
        switch (msg.what) {
            case COMMAND_PLAY:
                // Also skips a missing song, since null is not an instance of Song.
                if (msg.obj instanceof Song) {
                    player.play((Song) msg.obj);
                }
                break;
            case COMMAND_PAUSE:
                // Pause and resume do nothing until a song has been given to the player.
                if (player.getSong() != null) {
                    player.pause();
                }
                break;
            case COMMAND_RESUME:
                if (player.getSong() != null) {
                    player.start();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable: the service is driven only by start commands.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is freed on its own thread, which then ends.
        handler.post(new Runnable() {
            @Override
            public void run() {
                player.release();
                thread.quit();
            }
        });
    }
}
