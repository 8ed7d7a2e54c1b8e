/*
 * Takes an already decoded avatar bitmap and uploads it through the settings fragment in
 * doInBackground, off the UI thread.
 */
package com.cyvorio.wb.student.modules.profile;

import android.graphics.Bitmap;
import android.os.AsyncTask;

class DecodeAvatarTask extends AsyncTask<Void, Void, Void> {
    final PhotoPickCallback owner;
    final Bitmap avatar;

    DecodeAvatarTask(PhotoPickCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.avatar = bitmap;
    }

    @Override
    protected Void doInBackground(Void... voidArr) {
        this.owner.fragment.uploadAvatar(this.avatar);
        return null;
    }
}
