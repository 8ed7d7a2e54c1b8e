package com.cyvorio.wb.student.modules.classgroup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows the preview's content once the child question page reports that its question has loaded.
 */
class HomeworkPreviewLoadReceiver extends BroadcastReceiver {
    final HomeworkPreviewFragment fragment;

    HomeworkPreviewLoadReceiver(HomeworkPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.cyvorio.wb.student.ACTION_QUESTION_LOAD_FINISHED".equals(intent.getAction())) {
            fragment.showContent();
        }
    }
}
