/*
 * Retry action for the footer shown after a failed request; it reloads only the homework list, id
 * 201.
 */
package com.cyvorio.wb.student.modules.homework;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final HomeworkFragment fragment;

    RetryClickListener(HomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData(201, 2);
    }
}
