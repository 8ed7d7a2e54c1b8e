package com.cyvorio.wb.student.modules.photopick;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.c.a.b.a.b_2;
import com.c.a.b.f.d;
import com.c.a.b.g_2;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

import uk.co.senab.photoview.PhotoView;

class PagerImageLoadListener extends d {

    final PhotoPickPagerFragment fragment;

    PagerImageLoadListener(PhotoPickPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String imageUrl, View view) {
        fragment.getLoadingView().showLoading();
    }
    @Override
    public void a(String url, View view, Bitmap loadedImage) {
        // Results arriving after the page is detached are dropped, since the activity and views
        // may be gone.
        if(fragment.isAdded()) {
            fragment.hideLoading();
            File file = g_2.a().c().a(url);
            // The GIF check uses the file returned for this URL. A GIF plays from that file, and a
            // still image uses the decoded bitmap.
            boolean bGif = ImageUtils2.isGifFile(file);
            if(bGif) {
                fragment.contentView = fragment.getActivity().getLayoutInflater().inflate(R.layout.fragment_photo_picked_gif_layout, null);
                fragment.container.addView(fragment.contentView );
                // A tap on either view type leaves through the activity's back handling.
                fragment.contentView.setOnClickListener(new PagerTapListener(this));
            }else {
                PhotoView imageView = (PhotoView) fragment.getActivity().
                        getLayoutInflater().inflate(R.layout.fragment_photo_picked_image_layout, null);
                fragment.contentView = imageView;
                fragment.container.addView(fragment.contentView);
                imageView.a(new PhotoViewTapListener(PagerImageLoadListener.this));
            }
            try {
                // The setter is chosen by the inflated view's type.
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
    public void a(String url, View view, b_2 failedReason) {
        if(fragment.isAdded()) {
            fragment.hideLoading();
            // On failure the placeholder shows in place of the content.
            fragment.placeholderView.setVisibility(View.VISIBLE);
        }
    }
}
