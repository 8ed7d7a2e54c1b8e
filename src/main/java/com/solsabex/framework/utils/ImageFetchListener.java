package com.solsabex.framework.utils;

import android.graphics.Bitmap;

/**
 * Told when an image fetched without a view is ready; the bitmap is null when the load failed.
 */
public interface ImageFetchListener {

    void onLoadComplete(String url, Bitmap bitmap, Object tag);

}
