/*
 * Turns an image file into JPEG bytes. compressImageFile reads the image bounds, decodes a
 * subsampled RGB_565 bitmap and hands it to rotateBitmap. rotateBitmap uses readExifOrientation to
 * redraw the pixels upright. compressBitmap then lowers the JPEG quality until the output fits.
 * The rotate and compress steps recycle the bitmap they consume, so a bitmap passed to
 * rotateBitmap or compressBitmap must not be used afterwards.
 */
package com.cyvorio.wb.student.modules.common2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.solsabex.framework.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Returns an upright bitmap and recycles source only when createBitmap made a new one; if the
     * same instance comes back, it is returned untouched.
     */
    public static Bitmap rotateBitmap(Bitmap source, String filePath) {
        // 读取图片属性：旋转或者镜像
        OrientationInfo info = readExifOrientation(filePath);
        Matrix matrix = new Matrix();
        // Scale is posted before rotation, so mirrored orientations such as TRANSVERSE (mirror
        // plus 90) flip horizontally first and then turn the flipped image.
        if (info.mirrored)
            matrix.postScale(-1, 1);
        if (info.rotation != 0.0F)
            matrix.postRotate(info.rotation);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                source.getHeight(), matrix, true);
        // 生成了新图片时回收原图
        if (rotated != source)
            source.recycle();
        return rotated;
    }

    /**
     * The input bitmap is recycled in finally, even when compress throws.
     */
    private static byte[] compressBitmap(Bitmap bitmap) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 80;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            int size = baos.toByteArray().length / 1024;
            // Size is whole kilobytes by integer division, so 150.9 KB counts as 150 and stops the
            // loop. Quality steps 80, 70 … 10, 0 and ends after the pass at 0, so the result can
            // still exceed 150 KB.
            while (size > 150 && options > 0) {
                baos.reset();
                options -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                size = baos.toByteArray().length / 1024;
            }
            byte[] result = baos.toByteArray();
            return result;
        } finally {
            bitmap.recycle();
        }

    }

    /**
     * Returns null when rotating or compressing throws, which includes a second decode that yields
     * no bitmap.
     */
    public static byte[] compressImageFile(String imageFile) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // In a bounds-only pass decodeFile returns no bitmap and just fills outWidth and
        // outHeight, which the sizing below needs before any pixels load.
        newOpts.inJustDecodeBounds = true;
        // 只读取宽高，不解码像素
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;
        // 这里设置高度为800f
        float ww = 600f;
        // 这里设置宽度为600f
        int BE = 1;

        // 取宽高缩放比中较小的一个
        if (w > ww || h > hh) {
            // Height over 800 and width over 600 are each rounded, and the smaller becomes the
            // sample size. For 3000x4000 both give 5, so BE is 5. For 700x300 they give 0 and 1,
            // and BitmapFactory treats 0 like 1.
            int widthRatio = (int) Math.round((double) (h / hh));
            int heightRatio = (int) Math.round(w / ww);
            BE = (widthRatio < heightRatio) ? widthRatio : heightRatio;
        }
        // 设置采样率
        newOpts.inSampleSize = BE;

        // Two bytes per pixel and no alpha, half of ARGB_8888; JPEG output carries no alpha
        // anyway.
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;

        bitmap = BitmapFactory.decodeFile(imageFile, newOpts);
        byte[] result = null;
        try {
            bitmap = rotateBitmap(bitmap, imageFile);
            result = compressBitmap(bitmap);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A missing tag reads as NORMAL and an unreadable file is logged; both give 0 degrees and no
     * mirror. Tag values outside the eight cases leave the same defaults.
     */
    public static OrientationInfo readExifOrientation(String filePath) {
        boolean mirrored = false;
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int exifOrientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    mirrored = true;
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    mirrored = true;
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    mirrored = true;
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    mirrored = true;
                    rotate = 90;
                    break;
            }
        } catch (IOException e) {
            Logger.log("Can't read EXIF tags from file [%s]", filePath);
        }
        return new OrientationInfo(rotate, mirrored);
    }
}
