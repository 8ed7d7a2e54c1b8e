/*
 * Shows a pull-to-refresh list with paging: onCreateViewImpl wraps a LoadMoreListView in a
 * SwipeRefreshLayout, sets the subclass's adapter, and adds a loading footer and load-more
 * listener when loadMoreEnabled is true. refresh calls loadDefaultData(1) and loadMore calls
 * loadDefaultData(2); the result callbacks treat transId 1 as a first page that replaces the items
 * and any other id as a page to append. Subclasses supply createAdapter and parseList. hasMore
 * starts true, goes false when a page comes back empty and is reset by refresh.
 */
package com.solsabex.framework.app.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.solsabex.framework.app.widget.ListLoadingMoreFooter;
import com.solsabex.framework.app.widget.LoadMoreListView;
import com.solsabex.framework.app.widget.Refreshable;
import com.solsabex.framework.network.ApiResult;

import java.util.List;

public abstract class ListFragment extends BaseUIFragment {
    protected SwipeRefreshLayout refreshLayout;
    protected LoadMoreListView listView;
    protected ListLoadingMoreFooter loadMoreFooter;
    protected BaseListAdapter adapter;
    private boolean hasMore;
    /**
     * Read only in onCreateViewImpl, so it must be set before the view is built.
     */
    private boolean loadMoreEnabled = true;
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new ListRefreshListener(this);
    private Refreshable loadMoreListener = new ListLoadMoreListener(this);

    public ListFragment() {
        hasMore = true;
    }

    protected ListLoadingMoreFooter createLoadMoreFooter() {
        final ListLoadingMoreFooter footer = new ListLoadingMoreFooter(getActivity());
        return footer;
    }

    protected SwipeRefreshLayout createRefreshLayout() {
        final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(getActivity());
        return refreshLayout;
    }

    protected LoadMoreListView createListView() {
        final LoadMoreListView loadMoreListView = new LoadMoreListView(getActivity());
        // A transparent selector, zero divider height and no scrollbars give a plain list.
        loadMoreListView.setSelector(new ColorDrawable(0));
        loadMoreListView.setDividerHeight(0);
        loadMoreListView.setHorizontalScrollBarEnabled(false);
        loadMoreListView.setVerticalScrollBarEnabled(false);
        return loadMoreListView;
    }

    protected abstract BaseListAdapter createAdapter();

    @Override
    public ApiResult onProcess(int action, int transId, Object... args) {
        return super.onProcess(action, transId, args);
    }

    public abstract List parseList(ApiResult result);

    public void refresh() {
        // Reset first so a list that earlier ran out of pages can page again after a refresh.
        setHasMore(true);
        loadDefaultData(1);
    }

    @Override
    public void onFail(int action, int transId, ApiResult result) {
        super.onFail(action, transId, result);
        if (transId == 1) {
            // For a first-page failure the spinner always stops, but showContent is only called
            // when the adapter already holds items.
            if (adapter.isEmpty()) {
                refreshLayout.setRefreshing(false);
            } else {
                refreshLayout.setRefreshing(false);
                showContent();
            }
        } else {
            refreshLayout.setRefreshing(false);
            showContent();
        }
    }

    @Override
    public void onGet(int action, int transId, ApiResult result, Object... params) {
        super.onGet(action, transId, result, params);
        // Spinner and list loading state are cleared before parsing, so they reset even when the
        // page is empty.
        refreshLayout.setRefreshing(false);
        listView.setLoadStatus(false);
        final List dataList = parseList(result);
        if (transId == 1) {
            if (dataList != null && !dataList.isEmpty()) {
                adapter.setItems(dataList);
            } else {
                // An empty first page ends paging and shows the empty view's message instead of
                // the list.
                setHasMore(false);
                showEmptyView();
            }
        } else {
            if (dataList != null && !dataList.isEmpty()) {
                adapter.addItems(dataList);
            } else {
                // An empty later page only stops further paging; items already shown stay.
                setHasMore(false);
            }
        }
    }


    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        refreshLayout = createRefreshLayout();
        listView = createListView();

        if (loadMoreEnabled) {
            loadMoreFooter = createLoadMoreFooter();
            // The footer is created before setLoadingText below, which does nothing while
            // loadMoreFooter is null.
            listView.setLoadingFooter(loadMoreFooter);
        }

        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setEnableLoadMore(loadMoreEnabled);
        setLoadingText("正在加载中...");

        refreshLayout.addView(listView);
        refreshLayout.setOnRefreshListener(refreshListener);

        if (loadMoreEnabled) {
            listView.setOnLoadMoreListener(loadMoreListener);
        }

        return refreshLayout;
    }

    public void loadMore() {
        loadDefaultData(2);
    }

    @Override
    public void onGetCache(int action, int transId, ApiResult result) {
        // Cached data is used only for the first page, and the superclass handler runs only when
        // that cache parsed into a non-empty list.
        if (transId == 1) {
            final List dataList = parseList(result);
            if ((dataList != null) && (!dataList.isEmpty())) {
                adapter.setItems(dataList);
                super.onGetCache(action, transId, result);
            }
        }
    }


    public void setLoadingText(String text) {
        if (loadMoreFooter != null)
            loadMoreFooter.setText(text);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    protected void showEmptyView() {
        getEmptyView().showErrorMessage("暂无数据");
    }

    public boolean getHasMore() {
        return hasMore;
    }
}
