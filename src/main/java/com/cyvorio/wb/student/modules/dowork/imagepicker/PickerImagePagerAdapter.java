package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvorio.wb.student.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter with one ImageView per ImageBean. It keeps its own list, so later changes to the
 * caller's list do not shift pages until setImages is called.
 */
class PickerImagePagerAdapter extends PagerAdapter {

    private List images = new ArrayList();
    final ImagePagerFragment fragment;

    public PickerImagePagerAdapter(ImagePagerFragment fragment, List list) {
        super();
        this.fragment = fragment;
        images.addAll(list);
    }

    public void setImages(List list) {
        images.clear();
        images.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(View view, int i, Object obj) {
        ImageView imageview = (ImageView) obj;
        ((ViewGroup) view).removeView(imageview);
    }

    @Override
    public int getCount() {
        // The count is zero whenever the fragment's images field is null, even if this adapter's
        // own list is filled.
        return fragment.images != null ? images.size() : 0;
    }

    @Override
    public int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE, so every page is rebuilt after notifyDataSetChanged.
        return -2;
    }

    @Override
    public Object instantiateItem(View view, int i) {
        ImageBean imagebean = (ImageBean) images.get(i);
        ImageView imageview = new ImageView(fragment.getActivity());
        imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER);
        imageview.setImageResource(R.drawable.default_boys_loading);
        ImageLoader.getInstance().displayImage("file://" + imagebean.getPath(), imageview, fragment.displayOptions);
        ((ViewGroup) view).addView(imageview);
        return imageview;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Each page object is its ImageView, so identity comparison is enough.
        return view == obj;
    }

    @Override
    public void notifyDataSetChanged() {
        // The pager is updated first, then the fragment is called with the pager's current item.
        super.notifyDataSetChanged();
        fragment.showPage(fragment.viewPager.getCurrentItem());
    }
}
