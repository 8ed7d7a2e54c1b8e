/*
 * When playback finishes, frees the player and then clears the playing flag. Because release()
 * nulls the player first, stop() only resets the flag.
 */
package com.cyvorio.wb.student.modules.analyze.audio;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {

    final AudioPlayer audioPlayer;

    CompletionListener(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        audioPlayer.release();
        audioPlayer.stop();
    }
}
