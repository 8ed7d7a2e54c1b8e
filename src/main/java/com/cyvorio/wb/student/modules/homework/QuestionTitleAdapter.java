/*
 * Supplies display text and ids for ExerciseInfo items in a DataAdapter: getName renders the item
 * as HTML through the fragment's buildQuestionHtml, and getValue returns its id.
 */
package com.cyvorio.wb.student.modules.homework;

import android.content.Context;

import com.solsabex.framework.app.widget.DataAdapter;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;

class QuestionTitleAdapter extends DataAdapter {
    final BaseWebViewQuestionListFragment fragment;

    public QuestionTitleAdapter(BaseWebViewQuestionListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public String getName(int position) {
        String html = "";
        // Any exception is printed and gives an empty string. This covers a bad cast or a failure
        // inside buildQuestionHtml, so one bad item shows blank instead of ending the list.
        try {
            ExerciseInfo info = (ExerciseInfo) getItem(position);
            html = this.fragment.buildQuestionHtml(position, info);
            return html;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return html;
    }

    @Override
    public String getValue(int position) {
        return ((ExerciseInfo) getItem(position)).id;
    }
}
