package com.cyvorio.wb.student.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片缩放、遮罩、压缩和保存。
 */
public class BitmapScaler {

    /**
     * Scales bitmap to width x height. CENTER_CROP fills the size and cuts the overflow,
     * CENTER_INSIDE only shrinks to fit, FIT_CENTER fits inside keeping the ratio, any other type
     * (or null) stretches to the size. With recycle the source is recycled when a new bitmap was
     * made.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float width, float height, ImageView.ScaleType scaleType, boolean recycle) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        Bitmap result;
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            float scale = Math.max(width / srcWidth, height / srcHeight);
            int cropWidth = Math.min(srcWidth, Math.round(width / scale));
            int cropHeight = Math.min(srcHeight, Math.round(height / scale));
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            result = Bitmap.createBitmap(bitmap, (srcWidth - cropWidth) / 2, (srcHeight - cropHeight) / 2,
                    cropWidth, cropHeight, matrix, true);
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE || scaleType == ImageView.ScaleType.FIT_CENTER) {
            float scale = Math.min(width / srcWidth, height / srcHeight);
            if (scaleType == ImageView.ScaleType.CENTER_INSIDE && scale >= 1f) {
                return bitmap;
            }
            result = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(srcWidth * scale)),
                    Math.max(1, Math.round(srcHeight * scale)), true);
        } else {
            result = Bitmap.createScaledBitmap(bitmap, Math.round(width), Math.round(height), true);
        }
        if (recycle && result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * Keeps the part of source covered by mask (mask's shape at source's size), e.g. a chat
     * bubble outline.
     */
    public static Bitmap maskBitmap(Bitmap source, Bitmap mask) {
        if (source == null || mask == null) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap shape = Bitmap.createScaledBitmap(mask, width, height, true);
        canvas.drawBitmap(shape, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        if (shape != mask) {
            shape.recycle();
        }
        return result;
    }

    /**
     * Writes bitmap as JPEG of the given quality to path; true when written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, int quality, boolean recycle) {
        boolean saved = false;
        FileOutputStream out = null;
        try {
            File file = new File(path);
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (recycle) {
                bitmap.recycle();
            }
        }
        return saved;
    }

    /**
     * The image file decoded to fit maxWidth x maxHeight, as JPEG bytes of the given quality;
     * null when the file cannot be decoded.
     */
    public static byte[] compressToBytes(File file, int quality, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        Bitmap scaled = scaleBitmap(bitmap, maxWidth, maxHeight, ImageView.ScaleType.CENTER_INSIDE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        scaled.recycle();
        return out.toByteArray();
    }
}
