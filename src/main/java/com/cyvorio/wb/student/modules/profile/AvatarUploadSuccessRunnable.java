/*
 * Shows a short toast confirming the avatar upload on the settings fragment's Activity. It is a
 * Runnable so the caller can post it to the UI thread.
 */
package com.cyvorio.wb.student.modules.profile;

import android.widget.Toast;

class AvatarUploadSuccessRunnable implements Runnable {
    final SettingFragment fragment;

    AvatarUploadSuccessRunnable(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void run() {
        Toast.makeText(this.fragment.getActivity(), "头像上传成功", Toast.LENGTH_SHORT).show();
    }
}
