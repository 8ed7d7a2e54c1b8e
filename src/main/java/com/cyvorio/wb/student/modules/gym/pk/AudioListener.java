/*
 * Player status listener that drives two views of the question page: a loading indicator and the
 * selected state of the audio button.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.view.View;

import com.cyvorio.wb.student.base.services.audio.PlayStatusListener;
import com.solsabex.framework.audio.PlayerStatus;

/**
 * The question audio: the progress shows while it loads, the button animates while it plays.
 */
class AudioListener implements PlayStatusListener {
    private final GymSingleQuestionFragment fragment;

    AudioListener(GymSingleQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayStatusChanged(String url, int status) {
        // Stops once the page's views are gone. Only progressBar is checked, so audioButton must
        // be set whenever it is.
        if (fragment.progressBar == null) {
            return;
        }
        // The url is not compared, so a status from any clip updates these views. Any status other
        // than LOADING hides the indicator.
        fragment.progressBar.setVisibility(status == PlayerStatus.LOADING ? View.VISIBLE : View.GONE);
        fragment.audioButton.setSelected(status == PlayerStatus.PLAYING);
    }
}
