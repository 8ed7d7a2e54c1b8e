package com.solsabex.framework.animation.texture;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

/**
 * Decodes the bitmaps the animation draws and keeps each one, so a resource is decoded once.
 */
public class BitmapManager {
    private static BitmapManager instance;

    private final SparseArray<Bitmap> bitmaps = new SparseArray<Bitmap>();

    private BitmapManager() {
    }

    public static synchronized BitmapManager getInstance() {
        if (instance == null) {
            instance = new BitmapManager();
        }
        return instance;
    }

    /**
     * The bitmap of a drawable resource, decoded on first use.
     */
    public synchronized Bitmap getBitmap(Resources resources, int resId) {
        Bitmap bitmap = bitmaps.get(resId);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(resources, resId);
            bitmaps.put(resId, bitmap);
        }
        return bitmap;
    }
}
