/*
 * Handles the continue button on the answer sheet: it logs an event, broadcasts a go-to-page
 * request and, when the sheet has a title, closes the sheet.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.content.Intent;
import android.view.View;

import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class AnswerSheetContinueClickListener implements android.view.View.OnClickListener {

    final AnswerSheetFragment fragment;

    AnswerSheetContinueClickListener(AnswerSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventLogger.logEvent("t_continue_do_question", null);
        // The page index sent is the fragment's count of answered items, so with three answered
        // items the broadcast carries page_index 3.
        int i = fragment.countAnsweredItems();
        BroadcastUtils.sendBroadcast((new Intent("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_PAGE")).putExtra("page_index", i));
        if (fragment.hasTitle) {
            fragment.finish();
        }
    }
}
