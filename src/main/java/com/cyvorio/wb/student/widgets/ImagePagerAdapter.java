package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Endless pages of the given drawables: position p shows image p % size, so the pager can be
 * started in the middle and swiped either way.
 */
public class ImagePagerAdapter extends RecyclingPagerAdapter {

    private final Context context;
    private final List imageIds;

    public ImagePagerAdapter(Context context, List imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        return imageIds.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageView.setImageResource((Integer) imageIds.get(position % imageIds.size()));
        return imageView;
    }
}
