package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvorio.wb.student.R;

import java.util.ArrayList;
import java.util.List;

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
    public void destroyItem(View view, int position, Object object) {
        ImageView imageView = (ImageView) object;
        ((ViewGroup) view).removeView(imageView);
    }

    @Override
    public int getCount() {
        // Whether the count is zero depends on the fragment's images field being non-null, but the
        // size comes from this adapter's own copy.
        return fragment.images != null ? images.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so every existing page is dropped and rebuilt on each
        // notifyDataSetChanged rather than kept in place.
        return -2;
    }

    @Override
    public Object instantiateItem(View view, int position) {
        ImageBean image = (ImageBean) images.get(position);
        ImageView imageView = new ImageView(fragment.getActivity());
        imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER);
        imageView.setImageResource(R.drawable.default_boys_loading);
        ImageLoader.getInstance().displayImage("file://" + image.getPath(), imageView, fragment.displayOptions);
        ((ViewGroup) view).addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Runs after the base notification on every data change, including setImages, so the
        // fragment refreshes whichever page the pager shows now.
        fragment.showPage(fragment.viewPager.getCurrentItem());
    }
}
