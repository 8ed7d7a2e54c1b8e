package com.cyvorio.wb.student.modules.dowork;

import android.content.DialogInterface;

class SubmitOnDismissListener implements DialogInterface.OnDismissListener {
    final DoHomeworkFragment fragment;

    SubmitOnDismissListener(DoHomeworkFragment doHomeworkFragment) {
        this.fragment = doHomeworkFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismissing the time-up dialog by any means submits the contest answers, the same load as
        // ACTION_ACTIVITY_SUBMIT_HOMEWORK, but with 0 as the second argument.
        this.fragment.loadData(16, 0);
    }
}
