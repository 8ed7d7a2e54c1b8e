/*
 * Shows a fixed toast on the answer sheet's activity, then dismisses the fragment's upload
 * progress dialog; since it touches a toast and a dialog, it must run on the main thread.
 */
package com.cyvorio.wb.student.modules.dowork;

import com.solsabex.framework.utils.ToastUtils;

class AnswerSheetFileMissingRunnable implements Runnable {

    final AnswerSheetFragment fragment;

    AnswerSheetFileMissingRunnable(AnswerSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ToastUtils.showToast(fragment.getActivity(), "\u63D0\u4EA4\u7684\u4F5C\u4E1A\u56FE\u7247\u6587\u4EF6\u5DF2\u7ECF\u4E0D\u5B58\u5728\uFF0C\u8BF7\u786E\u8BA4\u518D\u8BD5\uFF01");
        fragment.uploadProgressDialog.dismiss();
    }
}
