/*
 * Keeps header descriptions in a list. When any exist at setAdapter time, it wraps the given
 * adapter in a HeaderFooterGridAdapter and tells it the column count, so headers can span the row.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView that can show header rows above its items; each header spans the whole row.
 * Headers must be added before the adapter is set.
 */
public class HeaderGridView extends GridView {

    private final ArrayList headerViewInfos = new ArrayList();
    private final ArrayList footerViewInfos = new ArrayList();

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view, Object data, boolean isSelectable) {
        HeaderViewInfo info = new HeaderViewInfo();
        // Each header sits in its own HeaderGridFrameLayout, kept with the view and its data in a
        // HeaderViewInfo.
        HeaderGridFrameLayout container = new HeaderGridFrameLayout(this, getContext());
        container.addView(view);
        info.view = view;
        info.container = container;
        info.data = data;
        info.enabled = isSelectable;
        headerViewInfos.add(info);
        // Refreshes an adapter that was set earlier so the new header shows.
        if (getAdapter() != null) {
            ((HeaderFooterGridAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // With no headers the adapter is set unwrapped.
        if (headerViewInfos.size() > 0) {
            HeaderFooterGridAdapter wrapper = new HeaderFooterGridAdapter(headerViewInfos, footerViewInfos, adapter);
            int numColumns = getNumColumns();
            // Only counts above 1 are passed to the wrapper, so AUTO_FIT (-1) is not.
            if (numColumns > 1) {
                wrapper.setNumColumns(numColumns);
            }
            super.setAdapter(wrapper);
        } else {
            super.setAdapter(adapter);
        }
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        ListAdapter adapter = getAdapter();
        // Keeps the wrapper's column count in step with the grid's.
        if (adapter instanceof HeaderFooterGridAdapter && numColumns > 0) {
            ((HeaderFooterGridAdapter) adapter).setNumColumns(numColumns);
        }
    }
}
