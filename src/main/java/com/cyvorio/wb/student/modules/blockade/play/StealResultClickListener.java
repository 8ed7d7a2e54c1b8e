/*
 * Handles the two buttons on StealResultFragment and logs an event before acting on each. Go-on
 * hands control back through the fragment's finishListener, and share opens the share dialog
 * anchored on the fragment's content layout at position 0.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class StealResultClickListener implements View.OnClickListener {
    final StealResultFragment owner;

    StealResultClickListener(StealResultFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_go_on:
                EventLogger.logEvent("steal_result_go_on", null);
                owner.finishListener.onAction();
                return;
            case R.id.rl_comback_share:
                EventLogger.logEvent("steal_result_win_share", null);
                owner.showShareDialog(owner.contentLayout, 0);
                return;
            default:
                return;
        }
    }
}
