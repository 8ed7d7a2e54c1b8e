package com.cyvorio.wb.student.modules.gym;

import android.view.View;

import com.cyvorio.wb.student.base.util.AppPreferences;

/**
 * Follows an award shown in the open-box dialog: a word package (type 2) lights the new-word dot
 * until the package list is opened.
 */
class SelectRoomRunnable implements Runnable {
    private final MainGymFragment fragment;
    private final int awardType;

    SelectRoomRunnable(MainGymFragment fragment, int awardType) {
        this.fragment = fragment;
        this.awardType = awardType;
    }

    @Override
    public void run() {
        if (awardType == 2 && fragment.isAdded()) {
            AppPreferences.putBoolean("prefs_gym_new_word", true);
            fragment.newWordDot.setVisibility(View.VISIBLE);
        }
    }
}
