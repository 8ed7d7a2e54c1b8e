/*
 * Backs the image preview pager. The constructor inflates one page layout per URL up front.
 * instantiateItem attaches the stored page for a position, adds a long-press save listener to its
 * PhotoView, and starts a LoadImageTask that draws the image, with the matching correct-answer
 * image over it when one exists. destroyItem only detaches the view, so the same inflated page is
 * reused when the pager returns to that position.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvorio.wb.student.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

class AnalyzeImagePagerAdapter extends PagerAdapter {

    /**
     * Kept so SaveLongClickListener can reach the fragment's save dialog.
     */
    final ImagePreviewFragment fragment;
    /**
     * LoadImageTask reads both URL lists by position; imageUrlsCorrect may be null or shorter than
     * imageUrls, which that task tolerates.
     */
    List imageUrls;
    List imageUrlsCorrect;
    private List<View> pageViews;

    public AnalyzeImagePagerAdapter(ImagePreviewFragment f, Context context, List
            urls, List correctUrls) {
        this.fragment = f;
        this.imageUrls = urls;
        this.imageUrlsCorrect = correctUrls;

        if (pageViews == null) {
            pageViews = new ArrayList<View>();
        }
        // The page count is fixed to urls.size() here, while getCount reads imageUrls.size(), so
        // the list must not grow afterwards or pageViews.get goes out of range.
        for (int i = 0; i < urls.size(); i++) {
            View pageView = LayoutInflater.from(context).inflate(R.layout.layout_image_preview_item, null, false);
            pageViews.add(pageView);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View currentPageView = pageViews.get(position);
        container.addView(currentPageView);
        final PhotoView photoView = (PhotoView) currentPageView.findViewById(R
                .id.image_pager_iv);
        photoView.setOnLongClickListener(new SaveLongClickListener(this,
                photoView));
        new LoadImageTask(this, position, photoView).execute();
        return currentPageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison matches
        // a page to its key.
        return view == object;
    }
}
