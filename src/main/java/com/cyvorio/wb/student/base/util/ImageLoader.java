/*
 * Wraps the Universal Image Loader library behind one app-wide instance. The first getInstance
 * call configures the library's global loader, and every other method relies on that
 * configuration. It sets three worker threads, serves the newest requests first, and uses an
 * unlimited disk cache in the images directory with MD5-hashed file names. Each load or display
 * call then builds its own options that cache in memory and on disk and honour EXIF orientation.
 */
package com.cyvorio.wb.student.base.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cyvorio.base.image.ImageLoadListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.solsabex.framework.utils.BaseApp;

import java.io.File;

public class ImageLoader {
    /**
     * This is the same cache object handed to the library, so getCacheFile finds its files in the
     * images directory.
     */
    private com.nostra13.universalimageloader.cache.disc.DiskCache diskCache;
    private static ImageLoader instance;

    private ImageLoader() {
        initLoader();
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private void initLoader() {
        diskCache = new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(
                StorageUtils.getImagesDir());
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
                BaseApp.getAppContext()).threadPoolSize(3)
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()).tasksProcessingOrder(
                        com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).diskCache(diskCache).writeDebugLogs().build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }

    /**
     * Blocks the calling thread until the library returns the bitmap for url at about imageSize in
     * ARGB_8888 colour, so it has to be called off the main thread.
     */
    public Bitmap loadImage(String url, com.nostra13.universalimageloader.core.assist.ImageSize imageSize) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnFail(android.R.color.transparent);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        DisplayImageOptions options = builder.build();
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(url, imageSize, options);
    }

    /**
     * Shows the image of url in imageView; defaultImage (when not 0) stands while loading, for an
     * empty url and when the load fails.
     */
    public void displayImage(String url, ImageView imageView, int defaultImage) {
        displayImage(url, imageView, defaultImage, null);
    }

    /**
     * As displayImage(url, imageView, defaultImage), drawn by displayer (e.g. rounded).
     */
    public void displayImage(String url, ImageView imageView, int defaultImage, BitmapDisplayer displayer) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        // A defaultImage of 0 sets none of the three placeholder images.
        if (defaultImage != 0) {
            builder.showImageOnLoading(defaultImage);
            builder.showImageForEmptyUri(defaultImage);
            builder.showImageOnFail(defaultImage);
        }
        // Without a displayer, the library's default displayer is used.
        if (displayer != null) {
            builder.displayer(displayer);
        }
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, builder.build());
    }

    /**
     * Loads the image without a view; the listener gets the bitmap together with tag.
     */
    public void loadImage(String url, Object tag, ImageLoadListener listener) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        // The tag is set on the listener before the load starts, so it is already in place when
        // the library calls back.
        listener.setTag(tag);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(url, builder.build(), listener);
    }

    /**
     * The disk cache file of url (it exists once the image was loaded).
     */
    public File getCacheFile(String url) {
        // Looks up the file that the configured disk cache maps url to, named by the MD5 generator
        // inside the images directory.
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().get(url);
    }
}
