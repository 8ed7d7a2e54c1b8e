/*
 * Image fetch callback for a question's tip picture. It sets and shows the bitmap only when one
 * arrived, the url matches and the fragment is attached.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.graphics.Bitmap;
import android.view.View;

import com.solsabex.framework.utils.ImageFetchListener;

/**
 * Shows the question's picture once loaded; a failed load leaves it hidden.
 */
class ImageLoadListener implements ImageFetchListener {
    private final GymSingleQuestionFragment fragment;
    private final String url;

    ImageLoadListener(GymSingleQuestionFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onLoadComplete(String url, Bitmap bitmap, Object tag) {
        // The url check ignores any result for a url other than the one this listener was created
        // for.
        if (bitmap != null && this.url.equals(url) && fragment.isAdded()) {
            fragment.tipImage.setImageBitmap(bitmap);
            fragment.tipImage.setVisibility(View.VISIBLE);
        }
    }
}
