package com.cyvorio.wb.student.modules.dowork;

import android.content.DialogInterface;

class SubmitOnDismissListener implements DialogInterface.OnDismissListener {
    final DoHomeworkFragment fragment;

    SubmitOnDismissListener(DoHomeworkFragment doHomeworkFragment) {
        this.fragment = doHomeworkFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismissing the dialog by any means runs the same load as ACTION_SUBMIT_HOMEWORK, but
        // with 0 as the second argument.
        this.fragment.loadData(17, 0);
    }
}
