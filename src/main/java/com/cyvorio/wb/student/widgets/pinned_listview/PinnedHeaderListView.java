/*
 * Adds two views that this list measures, lays out and draws itself: a pinned header drawn over
 * the rows, and the index bar at the right edge. configureHeaderView recomputes the header's text
 * and vertical offset. It runs after every layout, and on each scroll when PinnedSectionAdapter is
 * the scroll listener. Touches go to the index bar first; only the ones it declines reach normal
 * list scrolling.
 */
package com.cyvorio.wb.student.widgets.pinned_listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list whose current letter row stays pinned at the top, with a bar of letters on the right
 * edge that jumps to a letter's section.
 */
public class PinnedHeaderListView extends ListView {

    private View headerView;
    /**
     * When false, dispatchDraw skips the header.
     */
    private boolean headerVisible;
    /**
     * Zero or negative: how far the header is drawn above the list's top.
     */
    private int headerOffset;
    private IndexBarView indexBarView;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;
        requestLayout();
    }

    public void setIndexBarView(IndexBarView view) {
        indexBarView = view;
        requestLayout();
    }

    public void setListFooterView(View view) {
        // The footer cannot be selected. Adding it makes getAdapter return a HeaderViewListAdapter
        // wrapper, which configureHeaderView unwraps.
        addFooterView(view, null, false);
    }

    /**
     * Shows the letter of the section the first visible row is in; the next letter row pushes it
     * up as it arrives.
     */
    public void configureHeaderView(int position) {
        ListAdapter adapter = getAdapter();
        // Unwraps the footer wrapper so the section adapter underneath can be found.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        PinnedSectionAdapter sections = adapter instanceof PinnedSectionAdapter ? (PinnedSectionAdapter) adapter : null;
        // The position reaches the data count when the first visible row is the footer; the header
        // is then hidden.
        if (headerView == null || sections == null || position >= sections.getCount()) {
            headerVisible = false;
            return;
        }
        if (headerView instanceof TextView) {
            ((TextView) headerView).setText(sections.getSectionLetter(position));
        }
        headerOffset = 0;
        View first = getChildAt(0);
        // If the next row starts a new section and the first row's bottom is above the header's
        // bottom, the header moves up by the difference. A header 40 high with the first row's
        // bottom at 25 gives an offset of -15.
        if (sections.isSectionEnd(position) && first != null && first.getBottom() < headerView.getHeight()) {
            headerOffset = first.getBottom() - headerView.getHeight();
        }
        headerVisible = true;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // Both views are measured with the list's own specs; the index bar replaces its width
            // with its fixed 24 dp.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
        if (indexBarView != null) {
            measureChild(indexBarView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (headerView != null) {
            // The header sits at the top-left at its measured size. configureHeaderView runs here
            // so the header is correct right after each layout, not only after a scroll.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            configureHeaderView(getFirstVisiblePosition());
        }
        if (indexBarView != null) {
            // The bar spans the list's full height, flush with its right edge.
            indexBarView.layout(getMeasuredWidth() - indexBarView.getMeasuredWidth(), 0,
                    getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the rows so it covers them, moved by headerOffset.
        if (headerView != null && headerVisible) {
            canvas.save();
            canvas.translate(0, headerOffset);
            drawChild(canvas, headerView, getDrawingTime());
            canvas.restore();
        }
        if (indexBarView != null) {
            canvas.save();
            // draw paints in the view's own coordinates, so the canvas is first moved to the bar's
            // laid-out position.
            canvas.translate(indexBarView.getLeft(), indexBarView.getTop());
            indexBarView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The bar receives x in its own coordinates and the raw y, because it starts at the list's
        // top. When it returns true, the list does not scroll for that event.
        if (indexBarView != null && indexBarView.onTouch(ev, ev.getX() - indexBarView.getLeft(), ev.getY())) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
