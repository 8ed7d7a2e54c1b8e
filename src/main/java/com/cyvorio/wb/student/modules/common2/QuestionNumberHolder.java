package com.cyvorio.wb.student.modules.common2;

import android.widget.TextView;

/**
 * Caches the label view of one question row for QuestionNumberAdapter.
 */
class QuestionNumberHolder {

    public TextView label;

    final QuestionNumberAdapter adapter;

    QuestionNumberHolder(QuestionNumberAdapter adapter) {
        this.adapter = adapter;
    }
}
