/*
 * Uploads the given bitmap as the avatar through the settings fragment's uploadAvatar, inside
 * doInBackground, so the UI thread stays free.
 */
package com.cyvorio.wb.student.modules.profile;

import android.graphics.Bitmap;
import android.os.AsyncTask;

class SaveAvatarTask extends AsyncTask<Void, Void, Void> {
    final SettingFragment fragment;
    final Bitmap avatar;

    SaveAvatarTask(SettingFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.avatar = bitmap;
    }

    @Override
    protected Void doInBackground(Void... voidArr) {
        this.fragment.uploadAvatar(this.avatar);
        return null;
    }
}
