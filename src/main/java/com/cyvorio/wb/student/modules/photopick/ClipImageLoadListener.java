package com.cyvorio.wb.student.modules.photopick;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;

import java.io.File;

/**
 * Load callbacks for the clip screen. The buttons stay hidden until a bitmap arrives.
 */
class ClipImageLoadListener extends SimpleImageLoadingListener {

    final PhotoPickClipFragment fragment;

    ClipImageLoadListener(PhotoPickClipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUrl, View view) {
        fragment.getLoadingView().showLoading();
        // Hidden so save is not offered before the crop view holds a bitmap.
        fragment.buttonLayout.setVisibility(View.GONE);
    }
    @Override
    public void onLoadingComplete(String url, View view, Bitmap loadedImage) {
        if(fragment.isAdded()) {
            fragment.hideLoading();
            File file = ImageLoader.getInstance().getDiskCache().get(url);
            boolean bGif = ImageUtils2.isGifFile(file);
            // Only non-GIF images go into the crop view, with a square 10:10 frame. The crop view
            // and the buttons show only then: laid out without a bitmap, its fixed-ratio frame
            // would start from an empty image and stay 40 px wide, and save would crop nothing.
            if(!bGif) {
                fragment.cropView.setImageBitmap(loadedImage);
                fragment.cropView.setAspectRatio(10,10);
                fragment.cropView.setVisibility(View.VISIBLE);
                fragment.buttonLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void onLoadingFailed(String url, View view, FailReason failedReason) {
        if(fragment.isAdded()) {
            fragment.hideLoading();
            // On failure the plain image view shows and the buttons stay hidden, so nothing can be
            // saved.
            fragment.imageView.setVisibility(View.VISIBLE);
            fragment.buttonLayout.setVisibility(View.GONE);
        }
    }
}
