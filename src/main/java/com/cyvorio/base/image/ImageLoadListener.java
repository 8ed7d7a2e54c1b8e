package com.cyvorio.base.image;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Told when an image loaded without a view (ImageLoader.loadImage with a tag) is ready; the tag
 * given with the load comes back with the bitmap. Failures arrive in onLoadingFailed.
 */
public abstract class ImageLoadListener extends SimpleImageLoadingListener {
    Object tag;

    public abstract void onLoadComplete(String url, Bitmap bitmap, Object tag);

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        onLoadComplete(imageUri, loadedImage, tag);
    }

    public final void setTag(Object tag) {
        this.tag = tag;
    }
}
