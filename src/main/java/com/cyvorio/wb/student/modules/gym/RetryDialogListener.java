/*
 * Holds the failed load's mode, page and parameters, so the retry button can repeat that exact
 * request.
 */
package com.cyvorio.wb.student.modules.gym;

import com.cyvorio.wb.student.modules.gym.widget.GymDialogBuilder;

/**
 * "退出" leaves the failed load on the failed-connection view; "重试" loads it again.
 */
class RetryDialogListener implements GymDialogBuilder.OnButtonClickListener {
    private final MainGymFragment fragment;
    private final int mode;
    private final int page;
    private final Object[] params;

    RetryDialogListener(MainGymFragment fragment, int mode, int page, Object... params) {
        this.fragment = fragment;
        this.mode = mode;
        this.page = page;
        this.params = params;
    }

    @Override
    public void onConfirm() {
        // The quit button stays on the failed-connection view with the same false flag that
        // MainGymSocketListener uses.
        fragment.showConnectFailed(false);
    }

    @Override
    public void onCancel() {
        // The retry button repeats the stored request; for example, mode 1 and page 1 with no
        // params reloads the home.
        fragment.loadData(mode, page, params);
    }
}
