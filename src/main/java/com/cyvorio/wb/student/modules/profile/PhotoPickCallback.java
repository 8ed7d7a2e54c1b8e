/*
 * Receives photo picks for the avatar. Only raw bytes are used; the single-photo and multi-photo
 * callbacks do nothing.
 */
package com.cyvorio.wb.student.modules.profile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyvorio.wb.student.modules.photopick.PickResultListener;
import com.cyvorio.wb.student.modules.photopick.model.PhotoSource;

import java.util.List;

class PhotoPickCallback implements PickResultListener {
    final SettingFragment fragment;

    PhotoPickCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoPicked(PhotoSource photo) {
    }

    @Override
    public void onPhotosPicked(List photos) {
    }

    @Override
    public void onBytesPicked(byte[] bytes) {
        // decodeByteArray returns null for bytes that are not a decodable image. Such input is
        // dropped with no message.
        if (bytes != null) {
            final Bitmap avatar = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (avatar != null) {
                // Decoding runs on the calling thread, but the upload itself runs in the task's
                // background thread.
                new DecodeAvatarTask(this, avatar).execute(new Void[0]);
            }
        }
    }
}
