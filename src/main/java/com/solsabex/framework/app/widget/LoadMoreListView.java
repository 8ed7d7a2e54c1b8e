/*
 * Calls the listener's refresh to ask for more rows whenever the list comes to rest with its last
 * position on screen. The owner is expected to call setLoadStatus(true) while that load runs and
 * false when it ends. That flag shows the footer and blocks repeated requests in between.
 */
package com.solsabex.framework.app.widget;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its listener for more rows when it is scrolled to the last row. While a
 * load runs (setLoadStatus(true)) the footer shows and no further load is asked for.
 */
public class LoadMoreListView extends ListView {
    private ListLoadingMoreFooter loadingFooter;
    private Refreshable loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean loading = false;

    public LoadMoreListView(Context context) {
        super(context);
        // Set through super, this scroll listener is what reports resting positions to
        // onScrolledTo.
        super.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    public void setLoadingFooter(ListLoadingMoreFooter footer) {
        if (loadingFooter != null) {
            removeFooterView(loadingFooter);
        }
        loadingFooter = footer;
        if (footer != null) {
            // The footer is added as not selectable, with no data. Its visibility follows the
            // current load status, and any previous footer is removed first, so only one is
            // attached.
            addFooterView(footer, null, false);
            footer.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    public void setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnLoadMoreListener(Refreshable listener) {
        loadMoreListener = listener;
    }

    /**
     * True while the next page loads.
     */
    public void setLoadStatus(boolean loading) {
        this.loading = loading;
        if (loadingFooter != null) {
            loadingFooter.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    void onScrolledTo(int lastVisible, int totalCount) {
        if (loadMoreEnabled && !loading && loadMoreListener != null && totalCount > 0
                && lastVisible >= totalCount - 1) {
            loadMoreListener.refresh();
        }
    }

    static class LoadMoreScrollListener implements AbsListView.OnScrollListener {
        final LoadMoreListView listView;

        LoadMoreScrollListener(LoadMoreListView listView) {
            this.listView = listView;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Checks only when scrolling stops, so a drag or fling asks at most once, when it
            // settles.
            if (scrollState == SCROLL_STATE_IDLE) {
                listView.onScrolledTo(view.getLastVisiblePosition(), view.getCount());
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }
}
