/*
 * Runnable that dismisses the fragment's loading dialog if one exists, then sends a local
 * go-to-next broadcast with done set to true.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.content.Intent;

import com.solsabex.framework.utils.BroadcastUtils;

class GotoNextRunnable implements Runnable {
    final DoQuestionFragment fragment;

    GotoNextRunnable(DoQuestionFragment doQuestionFragment) {
        this.fragment = doQuestionFragment;
    }

    public void run() {
        if (this.fragment.loadingDialog != null) {
            this.fragment.loadingDialog.dismiss();
        }
        Intent returnIntent = new Intent("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_NEXT");
        returnIntent.putExtra("done", true);
        BroadcastUtils.sendLocalBroadcast(returnIntent);
    }
}
