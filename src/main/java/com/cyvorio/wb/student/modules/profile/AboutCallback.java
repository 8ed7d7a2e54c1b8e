/*
 * Relays update-check results from the profile API back to the about screen, posting the follow-up
 * runnables through TaskRunner to the UI thread.
 */
package com.cyvorio.wb.student.modules.profile;

import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.base.bean.AppVersionInfo;
import com.cyvorio.wb.student.base.update.ProfileApiCallback;

class AboutCallback implements ProfileApiCallback {
    final AboutFragment fragment;

    AboutCallback(AboutFragment f) {
        fragment = f;
    }

    @Override
    public void onUpdateResult(boolean success, int oprType) {
        // The content view is restored before the success check, so the screen leaves its loading
        // state even when the check fails.
        fragment.showContent();
        if (success) {
            TaskRunner.runOnUiThread(new LatestVersionRunnable(this));
        }
    }

    @Override
    public void onUpdateResult(boolean success, AppVersionInfo appVersionInfo) {
        // Posts the version runnable whatever the success flag is.
        TaskRunner.runOnUiThread(new VersionInfoRunnable(this));
    }
}
