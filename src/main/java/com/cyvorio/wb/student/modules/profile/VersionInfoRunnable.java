/*
 * Updates the about fragment after a version check. It shows the content, makes the update badge
 * visible and writes the installed app's version name into versionText.
 */
package com.cyvorio.wb.student.modules.profile;

import android.view.View;

import com.solsabex.framework.utils.VersionUtils;

class VersionInfoRunnable implements Runnable {
    final AboutCallback owner;

    VersionInfoRunnable(AboutCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fragment.showContent();
        this.owner.fragment.updateBadge.setVisibility(View.VISIBLE);
        this.owner.fragment.versionText.setText(VersionUtils.getVersionName(this.owner.fragment.getActivity()));
    }
}
