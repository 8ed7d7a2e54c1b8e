/*
 * Reacts to the game server connection. An open socket can end the loading, and a failure shows
 * the failed-connection view.
 */
package com.cyvorio.wb.student.modules.gym;

import android.view.View;

import com.cyvorio.wb.student.modules.gym.service.GymSocketListener;

/**
 * A connected game server ends the loading; a failed connection shows the retry view.
 */
class MainGymSocketListener implements GymSocketListener {
    private final MainGymFragment fragment;

    MainGymSocketListener(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSocketOpen() {
        // The loading ends here only if the mask is still visible and the progress is at least 75.
        // An open at 60 percent, or after the mask is hidden, does nothing.
        if (fragment.loadingMask != null && fragment.loadingMask.getVisibility() == View.VISIBLE
                && fragment.loadingPercent >= 75) {
            fragment.finishLoading();
        }
    }

    @Override
    public void onSocketFailed() {
        fragment.showConnectFailed(false);
    }
}
