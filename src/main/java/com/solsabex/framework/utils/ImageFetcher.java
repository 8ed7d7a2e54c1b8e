package com.solsabex.framework.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads images from URLs through Universal Image Loader, into a view or for a listener; loaded
 * images are kept in memory and on disk.
 */
public class ImageFetcher {

    private static ImageFetcher instance;

    private ImageFetcher() {
    }

    /**
     * Sets up the image loader with its default configuration if the app has not set it up.
     */
    public static synchronized ImageFetcher getInstance() {
        if (instance == null) {
            instance = new ImageFetcher();
        }
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(BaseApp.getAppContext()));
        }
        return instance;
    }

    /**
     * Shows defaultImage (when not 0) while loading, for an empty URL and when the load fails.
     */
    public void loadImage(String url, ImageView imageView, int defaultImage) {
        ImageLoader.getInstance().displayImage(url, imageView, buildOptions(defaultImage, null));
    }

    /**
     * As loadImage(url, imageView, defaultImage), drawn by the given displayer.
     */
    public void loadImage(String url, ImageView imageView, int defaultImage, BitmapDisplayer displayer) {
        ImageLoader.getInstance().displayImage(url, imageView, buildOptions(defaultImage, displayer));
    }

    /**
     * Loads the image without a view; the listener, if any, gets the bitmap with the tag.
     */
    public void loadImage(String url, final Object tag, final ImageFetchListener listener) {
        ImageLoader.getInstance().loadImage(url, buildOptions(0, null), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (listener != null) {
                    listener.onLoadComplete(imageUri, loadedImage, tag);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (listener != null) {
                    listener.onLoadComplete(imageUri, null, tag);
                }
            }
        });
    }

    private DisplayImageOptions buildOptions(int defaultImage, BitmapDisplayer displayer) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true);
        if (defaultImage != 0) {
            builder.showImageOnLoading(defaultImage)
                    .showImageForEmptyUri(defaultImage)
                    .showImageOnFail(defaultImage);
        }
        if (displayer != null) {
            builder.displayer(displayer);
        }
        return builder.build();
    }
}
