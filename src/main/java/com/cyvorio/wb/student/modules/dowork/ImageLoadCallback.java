/*
 * Image-load listener that shows a loaded bitmap in the given ImageView. The view gets a capped
 * width and keeps the bitmap's aspect ratio. The error drawable is shown instead when the bitmap
 * is null or recycled, or when sizing throws.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.base.image.ImageLoadListener;
import com.cyvorio.wb.student.R;

class ImageLoadCallback extends ImageLoadListener {
    final ImageView imageView;
    final DoQuestionFragment fragment;

    ImageLoadCallback(DoQuestionFragment doQuestionFragment, ImageView imageView) {
        this.fragment = doQuestionFragment;
        this.imageView = imageView;
    }

    public void onLoadComplete(String url, Bitmap bitmap, Object tag) {
        try {
            if (bitmap == null || bitmap.isRecycled()) {
                this.imageView.setImageResource(R.drawable.default_img_error);
                return;
            }
            // image width is limited to 500dp and to the screen width minus a 20dp margin
            int w = UIUtils.dipToPx(500.0f) > (UIUtils.getScreenWidth(this.fragment.getActivity()) - UIUtils.dipToPx(20.0f)) ? UIUtils.getScreenWidth(this.fragment.getActivity()) - UIUtils.dipToPx(20.0f) : UIUtils.dipToPx(500.0f);
            // Height scales by the same factor as width, so a 1000×600 bitmap at w=800 gives
            // h=480; integer division drops any remainder.
            int h = (bitmap.getHeight() * w) / bitmap.getWidth();
            // The cast requires the ImageView's layout params to be FrameLayout params; if they
            // are not, the exception falls to the catch and the error drawable.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.imageView.getLayoutParams();
            lp.width = w;
            lp.height = h;
            this.imageView.setLayoutParams(lp);
            this.imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            this.imageView.setImageResource(R.drawable.default_img_error);
        }
    }
}
