/*
 * Forwards the info service's change notice to the fragment, which refreshes the player's scores.
 */
package com.cyvorio.wb.student.modules.gym;

import com.cyvorio.wb.student.modules.gym.service.GymInfoListener;

class MainGymInfoListener implements GymInfoListener {
    private final MainGymFragment fragment;

    MainGymInfoListener(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInfoChanged() {
        fragment.refreshUserInfo();
    }
}
