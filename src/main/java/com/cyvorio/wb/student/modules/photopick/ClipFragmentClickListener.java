/*
 * Handles the two buttons of the crop screen. Cancel closes the fragment. Confirm takes the
 * cropped bitmap from the crop view, encodes it to JPEG bytes in memory, hands them to the
 * fragment's callback and then closes.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.graphics.Bitmap;
import android.view.View;

import com.cyvorio.wb.student.R;

import java.io.ByteArrayOutputStream;

class ClipFragmentClickListener implements View.OnClickListener {

    final PhotoPickClipFragment fragment;

    ClipFragmentClickListener(PhotoPickClipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int nId = view.getId();
        switch(nId) {
            case R.id.clip_cancel:
                fragment.finish();
                break;
            case R.id.clip_confirm:
                Bitmap croppedImage = fragment.cropView.getCroppedImage();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 100 is the highest JPEG setting, and the output is still lossy.
                croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] imageBytes;
                imageBytes = stream.toByteArray();
                // The callback is optional, and the fragment closes either way.
                if (fragment.callback != null) {
                    fragment.callback.onBytesReady(imageBytes);
                }
                fragment.finish();
                break;
        }
    }
}
