package com.cyvorio.wb.student.modules.gym;

import android.view.View;

/**
 * Retries the gym, or after a required upgrade shows the upgrade dialog again.
 */
class ConnectFailedListener implements View.OnClickListener {
    private final MainGymFragment fragment;
    private final boolean upgrade;

    ConnectFailedListener(MainGymFragment fragment, boolean upgrade) {
        this.fragment = fragment;
        this.upgrade = upgrade;
    }

    @Override
    public void onClick(View v) {
        if (upgrade && fragment.pendingVersionInfo != null) {
            new UpgradeDialogListener(fragment, fragment.pendingVersionInfo).onConfirm();
        } else {
            fragment.refreshData();
        }
    }
}
