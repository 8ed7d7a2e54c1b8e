/*
 * Turns a tap on an answer-sheet item into a page jump: it broadcasts the same go-to-page action
 * the continue button uses, carrying the tapped item's index, and closes the sheet when it has a
 * title.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.content.Intent;

import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.base.bean.QuestionItem;
import com.cyvorio.wb.student.widgets.OnAnswerItemSelectedListener;

class AnswerSheetPageSelectListener implements OnAnswerItemSelectedListener {

    final AnswerSheetFragment fragment;

    AnswerSheetPageSelectListener(AnswerSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int index, QuestionItem item) {
        BroadcastUtils.sendBroadcast(
                (new Intent("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_PAGE"))
                        .putExtra("page_index", index));
        if (fragment.hasTitle) {
            fragment.finish();
        }
    }
}
