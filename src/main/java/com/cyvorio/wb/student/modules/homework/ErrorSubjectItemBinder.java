/*
 * Binds one HomeworkResult to each subject row of the ErrorQuestionFragment list. The icon, title,
 * wrong-count label and review badge are filled from the result. A tap on the row background opens
 * that subject's question list through SubjectClickListener. bindItem is the adapter entry point
 * and only casts before delegating to bindSubject.
 */
package com.cyvorio.wb.student.modules.homework;

import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.CoinDetailAdapter;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.common2.ViewHolder;
import com.cyvorio.wb.student.modules.homework.model.HomeworkResult;

class ErrorSubjectItemBinder extends CoinDetailAdapter {
    final ErrorQuestionFragment fragment;

    ErrorSubjectItemBinder(ErrorQuestionFragment fragment) {
        this.fragment = fragment;
    }

    /*对应一个item的layout*/
    @Override
    public int getItemLayoutId() {
        return R.layout.subject_item_layout;
    }

    public void bindSubject(int position, ViewHolder viewHolder, final HomeworkResult subject) {
        // getRightCount is passed as the image resource id, so that value must be a drawable id
        // here.
        viewHolder.setImageResource(R.id.subject_icon, subject.getRightCount());
        viewHolder.setText(R.id.subject_title, subject.getAnswerText());
        // With no wrong questions the label is hidden instead of reading "0道".
        if (subject.getWrongCount() > 0) {
            viewHolder.setText(R.id.subject_wrong_count, subject.getWrongCount() + "道");
            viewHolder.getView(R.id.subject_wrong_count).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.subject_wrong_count).setVisibility(View.GONE);
        }
        if (subject.getBlankCount() > 0) {
            // The badge caps at two digits: 150 shows "99+", 7 shows "7".
            if (subject.getBlankCount() > 99) {
                viewHolder.setText(R.id.notify_count, "99+");
            } else {
                viewHolder.setText(R.id.notify_count, subject.getBlankCount() + "");
            }
            viewHolder.setTextVisibility(R.id.notify_count, View.VISIBLE);
            // The event is logged on every bind of a row with a nonzero badge, so scrolling can
            // log it repeatedly for one subject.
            EventLogger.logEvent("b_wrong_redo_subject", null);
        } else {
            viewHolder.setTextVisibility(R.id.notify_count, View.GONE);
        }
        // A fresh listener per bind ties the click to the subject now bound to this recycled row.
        viewHolder.setOnClickListener(R.id.iv_subject_bg, new SubjectClickListener(this, subject));
    }

    @Override
    public void bindItem(int position, ViewHolder viewHolder, Object item) {
        bindSubject(position, viewHolder, (HomeworkResult) item);
    }
}
