/*
 * Reloads an ErrorQuestionFragment on click with loadData(1, 1); the refresh paths differ from it
 * only in the second argument.
 */
package com.cyvorio.wb.student.modules.homework;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final ErrorQuestionFragment fragment;

    ReloadClickListener(ErrorQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.loadData(1, 1);
    }
}
