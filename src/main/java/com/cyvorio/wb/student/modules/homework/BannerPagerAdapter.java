/*
 * Endless pager adapter for the homework banner: it inflates one image view per photo up front and
 * loads each photo's key as the image. It then reports Integer.MAX_VALUE pages, so any position
 * wraps onto the fixed view list by modulo. A single photo reports one page, so no wrapping
 * happens.
 */
package com.cyvorio.wb.student.modules.homework;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.StringPair;

import java.util.ArrayList;
import java.util.List;

class BannerPagerAdapter extends PagerAdapter {
    final HomeworkFragment fragment;
    private List<View> views = new ArrayList<View>();

    public BannerPagerAdapter(HomeworkFragment fragment, List<StringPair> list) {
        super();
        this.fragment = fragment;

        List<StringPair> tempList = new ArrayList<StringPair>();
        tempList.addAll(list);
        // With exactly two photos the views are doubled to four (A, B, A, B), so the current page
        // and the pages on either side of it map to three different views.
        if (list.size() == 2) {
            tempList.addAll(list);
        }

        for (int i = 0; i < tempList.size(); i++) {
            StringPair photoUrl = tempList.get(i);
            View adBanner = View.inflate(fragment.getActivity(),
                    R.layout.wb_layout_ad_banner_item, null);
            ImageView img = (ImageView) adBanner.findViewById(R.id.img);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(photoUrl.key, img, 0);
            // The position is 1-based, and doubled copies of two photos reuse 1 and 2.
            img.setOnClickListener(new BannerItemClickListener(this, fragment, i % list.size() + 1, photoUrl));
            views.add(img);
        }

    }

    @Override
    public int getCount() {
        return views == null || views.size() != 1 ? Integer.MAX_VALUE : 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position % views.size());
        // A view may still be attached from an earlier position, because destroyItem leaves views
        // in place; it is detached first since a view can have only one parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
