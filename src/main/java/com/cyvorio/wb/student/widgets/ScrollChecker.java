/*
 * Works on whatever view the ScrollableViewProvider supplies, choosing each behaviour by the
 * view's type. isAtTop tells whether that view is scrolled to its top, and fling passes a fling or
 * a smooth scroll to it. With no provider or a null view, isAtTop reports true and fling does
 * nothing.
 */
package com.cyvorio.wb.student.widgets;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

public class ScrollChecker
{
  private ScrollableViewProvider scrollableProvider;
  
  private static boolean isAdapterViewAtTop(AdapterView<?> adapterView)
  {
    boolean flag = false;
    if (adapterView != null)
    {
      int pos = adapterView.getFirstVisiblePosition();
      View firstItem = adapterView.getChildAt(0);
      // Counts as at the top when there are no children, or when item 0 is shown with its top edge
      // at zero, so a first child that sits lower counts as scrolled.
      if ((firstItem == null) || ((pos == 0) && (firstItem.getTop() == 0))) {
        flag = true;
      }
    }
    return flag;
  }
  
  private static boolean isRecyclerAtTop(RecyclerView recyclerView)
  {
    boolean flag = false;
    if (recyclerView != null)
    {
      RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
      // Only LinearLayoutManager and its subclasses are checked; any other manager reports not at
      // the top.
      if ((layoutManager instanceof LinearLayoutManager))
      {
        int i = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
        View firstItem = recyclerView.getChildAt(0);
        if ((firstItem == null) || ((i == 0) && (firstItem.getTop() == 0))) {
          flag = true;
        }
      }
    }
    return flag;
  }
  
  private static boolean isScrollViewAtTop(ScrollView scrollView)
  {
    // A ScrollView is at the top when scrollY is zero or negative; isWebViewAtTop applies the same
    // rule.
    return (scrollView != null) && (scrollView.getScrollY() <= 0);
  }
  
  private static boolean isWebViewAtTop(WebView webView)
  {
    return (webView != null) && (webView.getScrollY() <= 0);
  }
  
  private View getScrollableView()
  {
    return this.scrollableProvider == null ? null : this.scrollableProvider.provideScrollableView();
  }
  
  @SuppressLint("NewApi")
  public void fling(int velocityY, int distance, int duration)
  {
    View view = getScrollableView();
    // Only AbsListView uses distance and duration; the other types use velocityY, and any other
    // view is ignored.
    if ((view instanceof AbsListView))
    {
      ((AbsListView)view).smoothScrollBy(distance, duration);
    }
    else if ((view instanceof ScrollView))
    {
      ((ScrollView)view).fling(velocityY);
    }
    else if ((view instanceof RecyclerView))
    {
      ((RecyclerView)view).fling(0, velocityY);
    }
    else if ((view instanceof WebView))
    {
      WebView webView = (WebView)view;
      webView.flingScroll(0, velocityY);
    }
  }
  
  public boolean isAtTop()
  {
    boolean result;
    View view = getScrollableView();
    if (view == null) {
      result = true;
    } else if ((view instanceof AdapterView)) {
      result = isAdapterViewAtTop((AdapterView)view);
    } else if ((view instanceof ScrollView)) {
      result = isScrollViewAtTop((ScrollView)view);
    } else if ((view instanceof RecyclerView)) {
      result = isRecyclerAtTop((RecyclerView)view);
    } else {
      // WebView is the last accepted type, so any other view throws here.
      if (!(view instanceof WebView)) {
        throw new IllegalStateException("scrollableView must be a instance of AdapterView|ScrollView|RecyclerView");
      }
      result = isWebViewAtTop((WebView)view);
    }
    return result;
  }
}
