/*
 * Shows a short toast saying the avatar upload failed. The toast uses the Activity of the settings
 * fragment reached through the owning upload listener.
 */
package com.cyvorio.wb.student.modules.profile;

import android.widget.Toast;

class AvatarUploadFailedRunnable implements Runnable {
    final SettingUploadListener owner;

    AvatarUploadFailedRunnable(SettingUploadListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.fragment.getActivity(), "上传头像失败", Toast.LENGTH_SHORT).show();
    }
}
