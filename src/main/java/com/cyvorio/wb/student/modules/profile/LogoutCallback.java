/*
 * Links the account-clearing steps of a logout to the settings screen. onStart shows the loading
 * view with a logging-out message, and onFinish shows the content again.
 */
package com.cyvorio.wb.student.modules.profile;

import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.login.account.ClearDataCallback;

class LogoutCallback implements ClearDataCallback {
    final LogoutDialogListener owner;

    LogoutCallback(LogoutDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        ((BlockadePageHelper) this.owner.fragment.getUIFragmentHelper()).getLoadingView().showLoading("正在退出登录...");
    }

    @Override
    public void onFinish() {
        // This replaces the loading view whether or not the clearing succeeded, since no result is
        // passed in.
        this.owner.fragment.showContent();
    }
}
