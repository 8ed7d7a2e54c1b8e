/*
 * Runs the fragment's uploadAvatar for one bitmap on an AsyncTask worker thread so the UI thread
 * is not blocked, and hands no result to onPostExecute.
 */
package com.cyvorio.wb.student.modules.profile;

import android.graphics.Bitmap;
import android.os.AsyncTask;

class AvatarSaveTask extends AsyncTask<Void, Void, Void> {
    final SettingFragment fragment;
    final Bitmap bitmap;


    AvatarSaveTask(SettingFragment f, Bitmap b) {
        fragment = f;
        bitmap = b;
    }

    @Override
    protected Void doInBackground(Void... params) {
        fragment.uploadAvatar(bitmap);
        return null;
    }
}
