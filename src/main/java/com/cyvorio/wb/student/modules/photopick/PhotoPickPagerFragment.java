/*
 * Shows one photo as a page of the detail pager. The image URI comes from the arguments and is
 * loaded at screen size through Universal Image Loader. PagerImageLoadListener then fills the
 * container or shows the placeholder.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;

public class PhotoPickPagerFragment extends BaseUIFragment {
    /**
     * Set by PagerImageLoadListener to the inflated GIF view or PhotoView, and null until the
     * image loads.
     */
    View contentView;
    FrameLayout container;
    ImageView placeholderView;

    private String imageUri;

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_photo_picked_image_pager_layout, null);
    }
    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        setTitleBarVisible(false); // a page inside the detail pager, under its title
        this.container = (FrameLayout) view.findViewById(R.id.image_pager_frame_container);
        this.placeholderView = (ImageView) view.findViewById(R.id.invalid_pager_image_placeholder);
    }
    @Override
    public void onActivityCreatedImpl(Bundle savedInstanceState) {
        super.onActivityCreatedImpl(savedInstanceState);
        // DetailPagerAdapter.getItem sets these arguments before the page is shown.
        this.imageUri = this.getArguments().getString("BUNDLE_KEY_IMAGE_URI");
        // With no URI, nothing is loaded and the container stays empty.
        if(this.imageUri != null) {
            this.loadImage();
        }
    }
    private void loadImage() {
        if(this.isAdded()) {
            // The screen's pixel size is the decode target, for example 1080 by 1920, so large
            // photos are scaled down to about that size rather than decoded in full.
            int nWidth = getResources().getDisplayMetrics().widthPixels;
            int nHeight = getResources().getDisplayMetrics().heightPixels;
            ImageSize size;
            size = new ImageSize(nWidth, nHeight);
            ImageLoader.getInstance().loadImage(this.imageUri, size,
                    ImageUtils2.defaultImageOptions,
                    new PagerImageLoadListener(this),
                    new PagerProgressListener(this));
        }
    }
}
