/*
 * A PagerAdapter that reuses page views the way a list adapter does. destroyItem removes a page
 * and passes it to a ViewRecycler keyed by position and view type. instantiateItem asks the
 * recycler for a spare view and hands it to the subclass's getView as convertView. Subclasses
 * implement getView and may override the two view-type methods.
 */
package com.cyvorio.wb.student.widgets;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
	private final ViewRecycler recycleBin;

	public RecyclingPagerAdapter() {
		this(new ViewRecycler());
	}

	RecyclingPagerAdapter(ViewRecycler viewRecycler) {
		recycleBin = viewRecycler;
		// This calls getViewTypeCount from the constructor, so a subclass override runs before the
		// subclass's own fields are set. It must return a value that does not depend on them.
		recycleBin.setViewTypeCount(getViewTypeCount());
	}

	public int getViewTypeCount() {
		return 1;
	}

	/**
	 * Returning -1 for a position keeps that position's views out of the recycler, both when
	 * storing and when fetching.
	 */
	public int getItemViewType(int position) {
		return 0;
	}

	/**
	 * item view显示的view
	 * 
	 * @param position
	 *            目前的位置
	 * @param convertView
	 *            转换的view
	 * @param container
	 *            容器view
	 * @return 当前显示的view
	 */
	public abstract View getView(int position, View convertView, ViewGroup container);

	/*
	 * (non-Javadoc)
	 * @see
	 * android.support.v4.view.PagerAdapter#destroyItem(android.view.ViewGroup,
	 * int, java.lang.Object)
	 */
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		View v = (View) object;
		container.removeView(v);
		int itemViewType = getItemViewType(position);
		// a view type of -1 is never recycled
		if (itemViewType != -1) {
			recycleBin.addScrapView(v, position, itemViewType);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.ViewGroup,
	 * int)
	 */
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		final int itemViewType = getItemViewType(position);
		final View view;
		if (itemViewType == -1) {
			view = getView(position, null, container);
		} else {
			// getView receives whatever the recycler returns for this position and type. For type
			// -1, it always receives null.
			view = getView(position, recycleBin.getScrapView(position, itemViewType), container);
		}
		container.addView(view);
		return view;
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View,
	 * java.lang.Object)
	 */
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so comparing identities is
		// enough.
		return view == object;
	}

	@Override
	public void notifyDataSetChanged() {
		// The recycler's moveToScrap runs before the base class notifies the pager of the change.
		recycleBin.moveToScrap();
		super.notifyDataSetChanged();
	}
}
