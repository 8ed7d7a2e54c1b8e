package com.cyvorio.wb.student.modules.message.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * The LRU store behind BitmapCache; its size is counted in bytes of bitmap memory.
 */
class BitmapLruCache extends LruCache {
    final BitmapCache owner;

    BitmapLruCache(BitmapCache owner, int maxBytes) {
        super(maxBytes);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        Bitmap bitmap = (Bitmap) value;
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
