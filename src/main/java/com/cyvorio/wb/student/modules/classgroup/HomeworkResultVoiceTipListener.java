/*
 * The tapped view is the one hidden, so the listener belongs on the tip view itself. The flag is
 * written under the shown_result_voice_tip key in AppPreferences, and the held fragment is not
 * used.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.view.View;

import com.cyvorio.wb.student.base.util.AppPreferences;

/**
 * Hides the voice tip and saves that it was shown.
 */
class HomeworkResultVoiceTipListener implements View.OnClickListener {
    final HomeworkResultFragment fragment;

    HomeworkResultVoiceTipListener(HomeworkResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        view.setVisibility(View.GONE);
        AppPreferences.putBoolean("shown_result_voice_tip", true);
    }
}
