/*
 * Ends the wait for an opponent and shows the dialog that matches the server's refusal reason.
 */
package com.cyvorio.wb.student.modules.gym;

import com.cyvorio.wb.student.modules.gym.service.GymPkListener;

/**
 * Explains why the server refused the PK request.
 */
class MainGymPkListener implements GymPkListener {
    private final MainGymFragment fragment;

    MainGymPkListener(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPkRefused(String reason) {
        // Cleared first, so every refusal ends the wait, whichever dialog follows.
        fragment.isWaitingForPk = false;
        if ("broken_cards".equals(reason)) {
            fragment.showCanNotReceiveTaskDialog();
        } else if ("no_alternate".equals(reason)) {
            fragment.showNoAlternateDialog();
        } else if ("experience_limit".equals(reason)) {
            fragment.showExperienceLimitDialog();
        } else if ("no_diamond".equals(reason)) {
            fragment.showQuitDiamondDialog();
        } else {
            // Any unlisted reason, including null, falls back to the back dialog.
            fragment.showBackDialog();
        }
    }
}
