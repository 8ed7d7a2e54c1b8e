/*
 * Plays a downloaded audio file for a ProgressInfo, or shows a toast saying why it cannot. One
 * shared instance holds at most one MediaPlayer at a time. play() releases any previous player
 * before it prepares the file at data.color. When the track ends, CompletionListener releases the
 * player and clears the playing flag. DownloadCallback sets the rank and color fields that play()
 * checks.
 */
package com.cyvorio.wb.student.modules.analyze.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.Toast;

import com.solsabex.framework.log.Logger;
import com.cyvorio.wb.student.base.db.model.ProgressInfo;

import java.io.File;

/**
 * 音频播放器
 */
public class AudioPlayer {

    /**
     * The shared instance is created on the first getInstance call and never replaced, so the
     * Context passed first is the one used for toasts.
     */
    private static AudioPlayer getInstance = null;
    private MediaPlayer player = null;
    private String currentPath;
    private boolean playing;
    private Context context;

    /**
     * Sets normal audio mode and turns the speakerphone on, once, when the shared instance is
     * first built.
     */
    private AudioPlayer(Context context) {
        this.context = context;
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }

    public static AudioPlayer getInstance(Context context) {
        if (getInstance == null) {
            getInstance = new AudioPlayer(context);
        }
        return getInstance;
    }

    /**
     * Ranks 1, 3, 4 and 5 only show a toast. Every other rank, including 2 set by DownloadCallback
     * on success, plays the file at data.color if that file exists. soundStatus is not read.
     */
    public void play(ProgressInfo data, int soundStatus) {
        if (data == null)
            return;
        // download state of the audio file
        switch (data.rank) {
            case 1: {
                Toast.makeText(context, "正在下载，请稍候", Toast.LENGTH_SHORT).show();
            }
            break;
            case 3: {
                Toast.makeText(context, "网络错误，下载音频失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }
            break;
            case 4: {
                Toast.makeText(context, "未检测到SD卡，不能下载音频", Toast.LENGTH_SHORT).show();
            }
            break;
            case 5: {
                Toast.makeText(context, "下载音频出错，请重试", Toast.LENGTH_SHORT)
                        .show();
            }
            break;
            default: {
                if (!TextUtils.isEmpty(data.color)
                        && new File(data.color).exists()) {
                    try {
                        // Frees the previous player first, so a new track cuts off the old one.
                        release();
                        currentPath = data.color;
                        player = new MediaPlayer();
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        player.setDataSource(currentPath);
                        // prepare() is synchronous, so the file loads on the calling thread. Any
                        // failure here is only logged.
                        player.prepare();
                        player.setOnCompletionListener(new CompletionListener(
                                this));
                        playing = true;
                        player.start();
                    } catch (Exception e) {
                        Logger.error("player", e.toString());
                        e.printStackTrace();
                    }
                }
            }

            break;
        }
    }

    /**
     * Stops and releases the player only while playing is true, and keeps the reference. The flag
     * is cleared in every case.
     */
    public void stop() {
        try {
            if (player != null) {
                if (playing) {
                    player.stop();
                    player.release();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        playing = false;
    }

    /**
     * Releases the MediaPlayer and always drops the reference.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

}
