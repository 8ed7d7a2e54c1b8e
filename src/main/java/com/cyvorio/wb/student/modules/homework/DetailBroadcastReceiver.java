/*
 * Keeps an ErrorQuestionDetailFragment in step with two broadcasts: a page-number action stores
 * the current sub-question index, and a load-finished action hides the loading view.
 */
package com.cyvorio.wb.student.modules.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class DetailBroadcastReceiver extends BroadcastReceiver {
    final ErrorQuestionDetailFragment fragment;

    DetailBroadcastReceiver(ErrorQuestionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.cyvorio.wb.student.ACTION_MULTIQUESTION_PAGE_NUM")) {
            // A missing extra gives 0, the first sub-question.
            this.fragment.subQuestionIndex = intent.getIntExtra("MSG_KEY_CURRENT_PAGE_NUM", 0);
        }else if (action.equals("com.cyvorio.wb.student.ACTION_QUESTION_LOAD_FINISHED") && this.fragment.getLoadingView() != null && this.fragment.getLoadingView().getVisibility() == View.VISIBLE) {
            this.fragment.getLoadingView().setVisibility(View.GONE);
        }
    }
}
