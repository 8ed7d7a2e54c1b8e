package com.cyvorio.wb.student.base.services.audio;

/**
 * Told when the audio player's state changes (a PlayerStatus code) for the address it plays.
 */
public interface PlayStatusListener {

    void onPlayStatusChanged(String url, int status);
}
