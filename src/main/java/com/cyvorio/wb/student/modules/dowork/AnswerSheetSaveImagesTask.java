/*
 * Hands its first argument to the fragment's uploadAnswerImages off the main thread, so execute
 * must be given a List as the first argument or the cast fails.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.os.AsyncTask;

import java.util.List;

class AnswerSheetSaveImagesTask extends AsyncTask {

    final AnswerSheetFragment fragment;

    AnswerSheetSaveImagesTask(AnswerSheetFragment fragment) {
        super();
        this.fragment = fragment;
    }

    protected Void processImages(Object... args) {
        fragment.uploadAnswerImages((List) args[0]);
        return null;
    }

    @Override
    protected Object doInBackground(Object args[]) {
        return processImages(args);
    }
}
