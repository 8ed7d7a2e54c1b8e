/*
 * Handles list scrolling in three steps. It records whether the list end is in view for load-more,
 * forwards events to an optional delegate, and decides which section header to pin. A pinned-type
 * first item is unpinned while it sits flush with the top padding and pinned otherwise. For any
 * other first item, the section found for it is pinned, or the pin is cleared if none is found.
 */
package com.cyvorio.wb.student.widgets;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedSectionScrollListener implements AbsListView.OnScrollListener {
	final PinnedSectionListView listView;

	PinnedSectionScrollListener(PinnedSectionListView pinnedSectionListView) {
		super();
		this.listView = pinnedSectionListView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The end flag is kept only when a load-more listener exists. Example: 20 items, first
		// item 15 and 4 visible give 19 ≥ 19, so the flag is set.
		if (listView.loadMoreListener != null) {
			// true when the visible range reaches the last or next-to-last item
			listView.reachedEnd = totalItemCount > 0
					&& firstVisibleItem + visibleItemCount >= totalItemCount - 1;
		}
		if (listView.delegateScrollListener != null) {
			listView.delegateScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}

		ListAdapter adapter = listView.getAdapter();
		// A visibleItemCount of 0 means there are no children, so getChildAt(0) below would return
		// null.
		if (adapter != null && visibleItemCount != 0) {
			if (PinnedSectionListView.isPinnedViewType(adapter,
					adapter.getItemViewType(firstVisibleItem))) {
				View firstChild = listView.getChildAt(0);
				if (firstChild.getTop() == listView.getPaddingTop()) {
					listView.clearPinnedSection();
				} else {
					listView.pinSection(firstVisibleItem,
							firstVisibleItem, visibleItemCount);
				}
			} else {
				int sectionPosition = listView.findSectionPosition(firstVisibleItem);
				if (sectionPosition > -1) {
					listView.pinSection(sectionPosition,
							firstVisibleItem, visibleItemCount);
				} else {
					listView.clearPinnedSection();
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// State 0 is SCROLL_STATE_IDLE, so load-more fires once scrolling settles rather than on
		// every scroll frame.
		if (scrollState == 0 && listView.loadMoreListener != null
				&& listView.reachedEnd) {
			listView.loadMoreListener.onComplete();
		}
		if (listView.delegateScrollListener != null) {
			listView.delegateScrollListener.onScrollStateChanged(view, scrollState);
		}
	}
}
