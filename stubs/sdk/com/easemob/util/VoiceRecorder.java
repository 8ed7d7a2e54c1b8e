// Stand-in for the Easemob chat SDK 2.x (com.easemob.util.VoiceRecorder), which no registry
// serves: records a voice message (AMR) with the platform's MediaRecorder into the current user's
// voice folder, and while it records tells the given handler the loudness as msg.what, 0 to 13.
package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;

public class VoiceRecorder {

    /** stopRecoding: nothing was recorded (no permission to record, or the recorder failed). */
    public static final int FILE_INVALID = -1011;

    private static final int MAX_LEVEL = 13;

    private final Handler handler;
    private MediaRecorder recorder;
    private boolean recording;
    private long startTime;
    private String voiceFilePath;
    private String voiceFileName;
    private final Runnable levelPoller = new Runnable() {
        @Override
        public void run() {
            if (!recording || recorder == null) {
                return;
            }
            int level = 0;
            try {
                level = Math.min(MAX_LEVEL, recorder.getMaxAmplitude() * (MAX_LEVEL + 1) / 32768);
            } catch (Exception e) {
                // no level while the recorder is not ready
            }
            handler.sendEmptyMessage(level);
            handler.postDelayed(this, 100);
        }
    };

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /** Starts recording; the file is named after toChatUsername. Returns the file's path. */
    public String startRecording(String appKey, String toChatUsername, Context context) {
        discardRecording();
        voiceFileName = getVoiceFileName(toChatUsername);
        voiceFilePath = new File(PathUtil.getInstance().getVoicePath(), voiceFileName).getAbsolutePath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(8000);
        recorder.setAudioEncodingBitRate(64);
        recorder.setOutputFile(voiceFilePath);
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            release();
            throw new IllegalStateException("cannot record: " + e.getMessage(), e);
        }
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        handler.post(levelPoller);
        return voiceFilePath;
    }

    /** Stops and throws the recording away. */
    public void discardRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                // stopping right after starting records nothing
            }
            release();
            if (voiceFilePath != null) {
                new File(voiceFilePath).delete();
            }
        }
        recording = false;
    }

    /**
     * Stops recording. Returns the length in whole seconds (0 when under a second), or
     * FILE_INVALID when no sound was written.
     */
    public int stopRecoding() {
        if (recorder == null) {
            return FILE_INVALID;
        }
        try {
            recorder.stop();
        } catch (Exception e) {
            // handled below: the file is then empty
        }
        release();
        recording = false;
        File file = new File(voiceFilePath);
        if (!file.exists() || file.length() == 0) {
            file.delete();
            return FILE_INVALID;
        }
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    public boolean isRecording() {
        return recording;
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    /** The name of a new voice file for this user: user name, time, ".amr". */
    public String getVoiceFileName(String uid) {
        return uid + System.currentTimeMillis() + ".amr";
    }

    private void release() {
        handler.removeCallbacks(levelPoller);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        recording = false;
    }
}
