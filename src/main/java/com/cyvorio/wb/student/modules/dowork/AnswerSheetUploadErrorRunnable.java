/*
 * Dismisses the answer sheet's upload progress dialog and then shows a fixed toast on its
 * activity; it touches the UI, so it has to run on the main thread.
 */
package com.cyvorio.wb.student.modules.dowork;

import com.solsabex.framework.utils.ToastUtils;

class AnswerSheetUploadErrorRunnable implements Runnable {

    final AnswerSheetFragment fragment;

    AnswerSheetUploadErrorRunnable(AnswerSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.uploadProgressDialog.dismiss();
        ToastUtils.showToast(fragment.getActivity(), "\u4E0A\u4F20\u6570\u636E\u5F02\u5E38\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5\uFF01");
    }
}
