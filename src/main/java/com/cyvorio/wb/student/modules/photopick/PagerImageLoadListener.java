/*
 * Fills a detail pager page once its image loads. GIFs get an inflated GIF layout and other images
 * a zoomable PhotoView, and a tap on either acts as the back key. If loading fails, the
 * placeholder is shown instead.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

import uk.co.senab.photoview.PhotoView;

class PagerImageLoadListener extends SimpleImageLoadingListener {

    final PhotoPickPagerFragment fragment;

    PagerImageLoadListener(PhotoPickPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUrl, View view) {
        fragment.getLoadingView().showLoading();
    }
    @Override
    public void onLoadingComplete(String url, View view, Bitmap loadedImage) {
        // Callbacks can arrive after the page fragment has been detached, when getActivity()
        // returns null and inflating would fail.
        if(fragment.isAdded()) {
            fragment.hideLoading();
            // The loaded bitmap is a single decoded frame, so the GIF check reads the cached file
            // itself.
            File file = ImageLoader.getInstance().getDiskCache().get(url);
            boolean bGif = ImageUtils2.isGifFile(file);
            if(bGif) {
                fragment.contentView = fragment.getActivity().getLayoutInflater().inflate(R.layout.fragment_photo_picked_gif_layout, null);
                fragment.container.addView(fragment.contentView );
                fragment.contentView.setOnClickListener(new PagerTapListener(this));
            }else {
                PhotoView imageView = (PhotoView) fragment.getActivity().
                        getLayoutInflater().inflate(R.layout.fragment_photo_picked_image_layout, null);
                fragment.contentView = imageView;
                fragment.container.addView(fragment.contentView);
                imageView.setOnViewTapListener(new PhotoViewTapListener(PagerImageLoadListener.this));
            }
            try {
                // The instanceof checks pick the setter from the inflated view's class. A
                // GifImageView plays the cached file by its URI, and a PhotoView takes the decoded
                // bitmap.
                if(fragment.contentView instanceof GifImageView) {
                    Uri uri =  Uri.fromFile(file);
                    ((GifImageView)fragment.contentView).setImageURI(uri);
                }else if(fragment.contentView instanceof PhotoView) {
                    ((PhotoView)fragment.contentView).setImageBitmap(loadedImage);
                }
            } catch (Exception e) {

            }
        }
    }
    @Override
    public void onLoadingFailed(String url, View view, FailReason failedReason) {
        if(fragment.isAdded()) {
            fragment.hideLoading();
            // No content view is created on failure, so only the placeholder shows.
            fragment.placeholderView.setVisibility(View.VISIBLE);
        }
    }
}
