package com.cyvorio.wb.student.base.util;

import android.graphics.Bitmap;

import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;
import com.solsabex.framework.utils.BaseApp;

public class ImageLoader {
    private com.c.a.a.a.a_2 loader;
    private static ImageLoader instance;

    private ImageLoader() {
        initLoader();
    }

    /**
     * Created lazily on first use, which also runs initLoader. The check is not synchronized, so
     * the first call should come from a single thread.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private void initLoader() {
        // Images are stored under StorageUtils.getImagesDir(), so CacheManager.clearCache also
        // wipes them.
        loader = new com.c.a.a.a.a.b_2(
                StorageUtils.getImagesDir());
        com.c.a.b.j config = new com.c.a.b.l(
                BaseApp.getAppContext()).a(3)
                .a(new com.c.a.a.a.b.c_2()).a(
                        com.c.a.b.a.h.LIFO).a(loader).b().c();
        g_2.a().a(config);
    }

    public Bitmap loadImage(String url, com.c.a.b.a.f imageSize) {
        f_2 builder = new f_2();
        builder.c(android.R.color.transparent);
        builder.a(true);
        builder.b(true);
        builder.c(true);
        // Four bytes per pixel, so a 1000x1000 image needs about 4 MB.
        builder.a(Bitmap.Config.ARGB_8888);
        d_2 options = builder.a();
        return g_2.a().a(url, imageSize, options);
    }
}
