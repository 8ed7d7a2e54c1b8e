/*
 * Pages through preview images: one page view per path is inflated up front, and each page, when
 * instantiated, loads its image and wires the tap and long-press listeners.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

class ImagePreviewPagerAdapter extends PagerAdapter {

    final ImagePreviewEditFragment fragment;
    private List imagePaths;
    private List pageViews;

    public ImagePreviewPagerAdapter(ImagePreviewEditFragment fragment, Context context, List list) {
        super();
        this.fragment = fragment;
        imagePaths = list;
        if (pageViews == null)
            pageViews = new ArrayList();
        // Page views are made once, one per path at construction, and then reused by position in
        // instantiateItem and destroyItem.
        for (int i = 0; i < list.size(); i++) {
            View view = View.inflate(context, R.layout.layout_image_preview_edit_item, null);
            pageViews.add(view);
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) pageViews.get(position));
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so changes to
        // the path list show up after a refresh.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) pageViews.get(position);
        container.addView(view);
        String path = (String) imagePaths.get(position);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.image_preview_edit_photo);
        ImageLoader.getInstance().displayImage(path, photoView, R.drawable.default_photo);
        // New listeners are attached each time a page is instantiated; they reach the fragment
        // through this adapter.
        photoView.setOnViewTapListener(new ImagePreviewTapListener(this));
        photoView.setOnLongClickListener(new ImagePreviewLongPressListener(this, photoView));
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }
}
