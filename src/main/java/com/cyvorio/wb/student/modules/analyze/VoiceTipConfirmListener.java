/*
 * Confirms the voice tip: it records in preferences which tips have now been shown, then finishes
 * the tip fragment.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.view.View;

import com.cyvorio.wb.student.base.util.AppPreferences;

class VoiceTipConfirmListener implements View.OnClickListener {

    final AnalyzeVoiceTipFragment fragment;
    final boolean recordAnswer;
    final boolean recordQuiz;

    /**
     * noAnswer and noQuiz choose which flags are recorded; when both are false, the click only
     * closes the tip.
     */
    VoiceTipConfirmListener(AnalyzeVoiceTipFragment f, boolean noAnswer, boolean noQuiz) {
        this.fragment = f;
        this.recordAnswer = noAnswer;
        this.recordQuiz = noQuiz;
    }

    @Override
    public void onClick(View view) {
        if (recordAnswer) {
            AppPreferences.putBoolean("shown_voice_answer", true);
        }
        if (recordQuiz) {
            AppPreferences.putBoolean("shown_voice_quiz", true);
        }

        fragment.finish();
    }
}
