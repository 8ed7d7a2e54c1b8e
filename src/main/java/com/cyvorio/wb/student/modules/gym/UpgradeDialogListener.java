/*
 * Opens the upgrade download address in a viewing activity when the dialog's confirm button is
 * pressed; cancel does nothing.
 */
package com.cyvorio.wb.student.modules.gym;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvorio.wb.student.base.bean.GymPageData;
import com.cyvorio.wb.student.modules.gym.widget.GymDialogBuilder;

/**
 * "立即下载" opens the new version's download address.
 */
class UpgradeDialogListener implements GymDialogBuilder.OnButtonClickListener {
    private final MainGymFragment fragment;
    private final GymPageData versionInfo;

    UpgradeDialogListener(MainGymFragment fragment, GymPageData versionInfo) {
        this.fragment = fragment;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onConfirm() {
        // The page data must carry upgrade info, since it is read without a null check.
        String url = versionInfo.upgradeInfo.downloadUrl;
        // A null or empty address, or a fragment with no activity, means nothing opens.
        if (!TextUtils.isEmpty(url) && fragment.getActivity() != null) {
            fragment.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    public void onCancel() {
    }
}
