/*
 * Shows images as circles for Universal Image Loader. display hands the bitmap and its ImageView
 * to toRoundedBitmap, which works out source and destination rectangles from the view's scale
 * type. drawRoundedBitmap then draws a filled circle and paints the bitmap into it with SRC_IN.
 * Disabled views get a grayscale copy, and if the new bitmap cannot be allocated the original is
 * shown unchanged.
 */
package com.cyvorio.wb.student.widgets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

public class RoundedBitmapDisplayer
  implements com.nostra13.universalimageloader.core.display.BitmapDisplayer
{
  /**
   * Creates a width by height ARGB canvas, draws the circle mask, then draws the src part of the
   * bitmap into dst.
   */
  private static Bitmap drawRoundedBitmap(Bitmap bitmap, Rect src, Rect dst, int width, int height, boolean enable)
  {
    Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(newBitmap);
    Paint paint = new Paint();
    RectF rect = new RectF(dst);
    paint.setAntiAlias(true);
    if (enable)
    {
      canvas.drawARGB(0, 0, 0, 0);
      // The circle's colour only supplies alpha, which SRC_IN uses to clip the bitmap.
      paint.setColor(-16777216);
    }
    else
    {
      // Disabled views get a grayscale image.
      ColorMatrix colorMatrix = new ColorMatrix();
      colorMatrix.setSaturation(0.0F);
      paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }
    // The radius is half the shorter side of dst, e.g. 100 by 60 gives 30. The circle is centred
    // on dst, including its offset.
    height = (int)(rect.width() > rect.height() ? rect.height() / 2.0F : rect.width() / 2.0F);
    canvas.drawCircle(rect.centerX(), rect.centerY(), height, paint);
    // From here on, the bitmap's pixels survive only where the circle was drawn.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap, src, rect, paint);
    return newBitmap;
  }
  
  public static Bitmap toRoundedBitmap(Bitmap bitmap, ImageView imageView)
  {
    int bitmapWidth = bitmap.getWidth();
    int bitmapHeight = bitmap.getHeight();
    int viewWidth = imageView.getWidth();
    int viewHeight = imageView.getHeight();
    // A view that has not been measured yet falls back to the bitmap's own size.
    if (viewWidth <= 0) {
      viewWidth = bitmapWidth;
    }
    if (viewHeight <= 0) {
      viewHeight = bitmapHeight;
    }
    Rect src;
    Rect dst;
    switch (imageView.getScaleType())
    {
    case CENTER_INSIDE:
      {
        int dstWidth;
        int dstHeight;
        // Fits the bitmap inside the view without enlarging it and centres it. For example, a
        // 200x100 bitmap in a 300x300 view has a view ratio of 1, which is not above 2. That gives
        // a 200x100 size with offsets 50 and 100, so dst is (50,100,250,200).
        if ((float) viewWidth / viewHeight > (float) bitmapWidth / bitmapHeight)
        {
          dstHeight = Math.min(viewHeight, bitmapHeight);
          dstWidth = (int)(bitmapWidth / ((float) bitmapHeight / dstHeight));
        }
        else
        {
          dstWidth = Math.min(viewWidth, bitmapWidth);
          dstHeight = (int)(bitmapHeight / ((float) bitmapWidth / dstWidth));
        }
        int dw = (viewWidth - dstWidth) / 2;
        int dh = (viewHeight - dstHeight) / 2;
        src = new Rect(0, 0, bitmapWidth, bitmapHeight);
        dst = new Rect(dw, dh, dstWidth + dw, dstHeight + dh);
        break;
      }
    case CENTER_CROP:
      {
        int srcHeight;
        int srcTop;
        int srcLeft;
        int srcWidth;
        // Crops the middle of the bitmap to the view's aspect. For example, a 200x100 bitmap in a
        // 100x100 view gives srcWidth 100 and srcLeft 50, so src is (50,0,150,100). The canvas is
        // then capped at the bitmap size.
        if ((float) viewWidth / viewHeight > (float) bitmapWidth / bitmapHeight)
        {
          srcHeight = (int)(viewHeight * ((float) bitmapWidth / viewWidth));
          srcTop = (bitmapHeight - srcHeight) / 2;
          srcLeft = 0;
          srcWidth = bitmapWidth;
        }
        else
        {
          srcWidth = (int)(viewWidth * ((float) bitmapHeight / viewHeight));
          srcLeft = (bitmapWidth - srcWidth) / 2;
          srcTop = 0;
          srcHeight = bitmapHeight;
        }
        viewWidth = Math.min(viewWidth, bitmapWidth);
        viewHeight = Math.min(viewHeight, bitmapHeight);
        src = new Rect(srcLeft, srcTop, srcWidth + srcLeft, srcHeight + srcTop);
        dst = new Rect(0, 0, viewWidth, viewHeight);
        break;
      }
    // Stretches the whole bitmap over the whole view.
    case FIT_XY:
      src = new Rect(0, 0, bitmapWidth, bitmapHeight);
      dst = new Rect(0, 0, viewWidth, viewHeight);
      break;
    // Takes an unscaled middle piece no larger than the view, e.g. 100x100 taken from the centre
    // of a 200x100 bitmap.
    case CENTER:
    case MATRIX:
      {
        viewWidth = Math.min(viewWidth, bitmapWidth);
        viewHeight = Math.min(viewHeight, bitmapHeight);
        int w = (bitmapWidth - viewWidth) / 2;
        int h = (bitmapHeight - viewHeight) / 2;
        src = new Rect(w, h, w + viewWidth, h + viewHeight);
        dst = new Rect(0, 0, viewWidth, viewHeight);
        break;
      }
    default:
      // Keeps the whole bitmap at its aspect by shrinking one side of the canvas, e.g. a 200x100
      // bitmap in a 300x300 view gives a 300x150 canvas.
      if ((float) viewWidth / viewHeight > (float) bitmapWidth / bitmapHeight) {
        viewWidth = (int)(bitmapWidth / ((float) bitmapHeight / viewHeight));
      } else {
        viewHeight = (int)(bitmapHeight / ((float) bitmapWidth / viewWidth));
      }
      src = new Rect(0, 0, bitmapWidth, bitmapHeight);
      dst = new Rect(0, 0, viewWidth, viewHeight);
      break;
    }
    // If the rounded bitmap cannot be allocated, the error is logged and the original bitmap is
    // returned.
    try
    {
      bitmap = drawRoundedBitmap(bitmap, src, dst, viewWidth, viewHeight, imageView.isEnabled());
    }
    catch (OutOfMemoryError e)
    {
      com.nostra13.universalimageloader.utils.L.e(e, "Can't create bitmap with rounded corners. Not enough memory.");
    }
    return bitmap;
  }
  
  @Override
  public void display(Bitmap bitmap, com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware, com.nostra13.universalimageloader.core.assist.LoadedFrom loadedFrom)
  {
    // Only an ImageViewAware is accepted, because the size and scale type are read from the
    // wrapped ImageView.
    if (!(imageAware instanceof com.nostra13.universalimageloader.core.imageaware.ImageViewAware)) {
      throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
    }
    imageAware.setImageBitmap(toRoundedBitmap(bitmap, (ImageView)imageAware.getWrappedView()));
  }
}
