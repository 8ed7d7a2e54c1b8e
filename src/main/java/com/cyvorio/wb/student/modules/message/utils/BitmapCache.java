/*
 * Process-wide LRU cache of decoded bitmaps keyed by strings. The image load tasks store their
 * results here under the path they loaded.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class BitmapCache {

    private static BitmapCache instance = null;
    private LruCache cache = null;

    private BitmapCache() {
        //compute the max memory
        long maxMemory = Runtime.getRuntime().maxMemory();
        // Capacity is an eighth of the heap limit cast to int; for example, a limit of 268435456
        // gives 33554432.
        cache = new BitmapLruCache(this, (int) (maxMemory / 8));
    }

    /**
     * Because this method is synchronized, concurrent first calls create only one instance.
     */
    public static synchronized BitmapCache getInstance() {
        if (null == instance) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public Bitmap get(String key) {
        return (Bitmap) cache.get(key);
    }

    public Bitmap put(String key, Bitmap value) {
        return (Bitmap) cache.put(key, value);
    }
}
