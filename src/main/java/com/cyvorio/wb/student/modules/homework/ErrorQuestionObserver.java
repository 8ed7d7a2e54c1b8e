/*
 * Reloads an ErrorQuestionFragment with loadData(1, 2) whenever the observed content changes; the
 * Handler given to the constructor sets the thread onChange runs on.
 */
package com.cyvorio.wb.student.modules.homework;

import android.database.ContentObserver;
import android.os.Handler;

class ErrorQuestionObserver extends ContentObserver {
    final ErrorQuestionFragment fragment;

    ErrorQuestionObserver(ErrorQuestionFragment fragment,
                                 Handler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        this.fragment.loadData(1, 2);
    }
}
