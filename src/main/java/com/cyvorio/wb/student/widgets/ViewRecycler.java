/*
 * Keeps detached item views for reuse, with one SparseArray per view type keyed by the position
 * each view last held. setViewTypeCount must be called first because it creates those arrays.
 * moveToScrap moves active views into scrap and trims every array, and addScrapView stores a
 * single view. getScrapView hands a view back, preferring one from the same position.
 */
package com.cyvorio.wb.student.widgets;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler
{
	/**
	 * Its length is the per-type scrap limit used by trimExcess.
	 */
	private View[] activeViews = new View[0];
	private int[] activeViewTypes = new int[0];
	private SparseArray singleTypeScrap;
	private SparseArray[] typedScrap;
	private int viewTypeCount;

	// Prefers the view scrapped at the same position, otherwise takes the last one.
	static View findScrapView(SparseArray scrap, int position)
	{
		int size = scrap.size();
		if (size > 0)
		{
			View view;
			for (int i = 0; i < size; i++)
			{
				int key = scrap.keyAt(i);
				view = (View)scrap.get(key);
				if (key == position)
				{
					scrap.remove(key);
					return view;
				}
			}
			// With no match, the view at the highest key is taken, e.g. keys 2, 5 and 9 with
			// position 4 return the view at 9.
			int last = size - 1;
			view = (View)scrap.valueAt(last);
			scrap.remove(scrap.keyAt(last));
			return view;
		}
		return null;
	}

	private void trimExcess()
	{
		int maxScrap = this.activeViews.length;
		int typeCount = this.viewTypeCount;
		SparseArray[] scrapArrays = this.typedScrap;
		for (int type = 0; type < typeCount; type++)
		{
			SparseArray scrap = scrapArrays[type];
			int size = scrap.size();
			// Views beyond maxScrap are dropped from the highest keys down, e.g. 7 scrapped with a
			// limit of 5 removes the two highest; a negative extras removes nothing.
			int extras = size - maxScrap;
			int last = size - 1;
			for (int removed = 0; removed < extras; removed++, last--)
			{
				scrap.remove(scrap.keyAt(last));
			}
		}
	}

	View getScrapView(int position, int type)
	{
		// With one type the type argument is ignored; with several, an out-of-range type returns
		// null.
		if (this.viewTypeCount == 1)
			return findScrapView(this.singleTypeScrap, position);
		if ((type >= 0) && (type < this.typedScrap.length))
			return findScrapView(this.typedScrap[type], position);
		return null;
	}

	void moveToScrap()
	{
		View[] views = this.activeViews;
		int[] types = this.activeViewTypes;
		boolean multipleTypes = this.viewTypeCount > 1;
		SparseArray scrap = this.singleTypeScrap;
		// Each non-null active view is removed from the active arrays and stored under its index;
		// a view whose type fails isScrapTypeValid is dropped.
		for (int i = views.length - 1; i >= 0; i--)
		{
			View view = views[i];
			if (view != null)
			{
				int type = types[i];
				views[i] = null;
				types[i] = -1;
				if (isScrapTypeValid(type))
				{
					if (multipleTypes)
						scrap = this.typedScrap[type];
					scrap.put(i, view);
					// On API 14 and later the accessibility delegate is cleared, so a scrapped
					// view does not keep one set while it was bound.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
						view.setAccessibilityDelegate(null);
				}
			}
		}
		trimExcess();
	}

	public void setViewTypeCount(int count)
	{
		if (count < 1)
			throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
		SparseArray[] scrapArrays = new SparseArray[count];
		for (int i = 0; i < count; i++)
		{
			scrapArrays[i] = new SparseArray();
		}
		// Calling this again replaces every scrap array, dropping all held views.
		this.viewTypeCount = count;
		this.singleTypeScrap = scrapArrays[0];
		this.typedScrap = scrapArrays;
	}

	void addScrapView(View view, int position, int type)
	{
		SparseArray scrap;
		if (this.viewTypeCount == 1)
			scrap = this.singleTypeScrap;
		else
			scrap = this.typedScrap[type];
		scrap.put(position, view);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			view.setAccessibilityDelegate(null);
	}

	protected boolean isScrapTypeValid(int type)
	{
		// By default any non-negative type is kept; subclasses can override this to refuse types.
		return type >= 0;
	}
}
