/*
 * Serves a list of PinyinIndexModel rows in two view types, chosen by whether the position appears
 * in indexList: grey letter rows and larger item rows. Each row is a TextView that shows the
 * model's name. PinnedHeaderListView asks this adapter for the letter of a position's section and
 * whether the next row starts a new one. As the list's scroll listener, it passes the first
 * visible position to configureHeaderView on every scroll. Both lists are kept as given, and
 * indexList must hold Integer positions in ascending order for the section lookup to work.
 */
package com.cyvorio.wb.student.widgets.pinned_listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvorio.wb.student.base.bean.PinyinIndexModel;

import java.util.List;

/**
 * Rows of PinyinIndexModel: the positions in indexList are letter rows, the others are named
 * items. As the list's scroll listener it keeps the pinned letter row up to date.
 */
public class PinnedSectionAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SECTION = 1;

    private final Context context;
    private final List items;
    private final List indexList;

    public PinnedSectionAdapter(Context context, List items, List indexList) {
        this.context = context;
        this.items = items;
        this.indexList = indexList;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, so the list only reuses a view made for the same kind of row, and the styling
        // applied when the view was created still fits.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The int is boxed to Integer and matched with equals, in a scan of indexList.
        return indexList.contains(position) ? TYPE_SECTION : TYPE_ITEM;
    }

    /**
     * Letter rows cannot be picked.
     */
    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused view keeps the style from its creation; only the text is set again below.
        TextView textView = (TextView) convertView;
        float density = context.getResources().getDisplayMetrics().density;
        if (textView == null) {
            textView = new TextView(context);
            if (getItemViewType(position) == TYPE_SECTION) {
                textView.setBackgroundColor(0xFFEEEEEE);
                textView.setTextColor(0xFF999999);
                textView.setTextSize(13);
                textView.setPadding((int) (15 * density), (int) (3 * density), 0, (int) (3 * density));
            } else {
                textView.setTextColor(0xFF333333);
                textView.setTextSize(16);
                textView.setPadding((int) (15 * density), (int) (12 * density), (int) (30 * density), (int) (12 * density));
            }
        }
        textView.setText(((PinyinIndexModel) items.get(position)).getName());
        return textView;
    }

    /**
     * The letter of the section the row at position belongs to.
     */
    String getSectionLetter(int position) {
        // Scans section starts from the last one backwards and takes the first at or before
        // position. With indexList [0, 4, 9], position 6 stops at 4 and returns that row's name. A
        // position before every section start returns an empty string.
        for (int i = indexList.size() - 1; i >= 0; i--) {
            int sectionPosition = (Integer) indexList.get(i);
            if (sectionPosition <= position) {
                return ((PinyinIndexModel) items.get(sectionPosition)).getName();
            }
        }
        return "";
    }

    /**
     * True when the row after position starts a new section, so the pinned row is pushed up.
     */
    boolean isSectionEnd(int position) {
        // A letter row at position + 1 means position is the last row of its section.
        return indexList.contains(position + 1);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView has a pinned header to update; any other list is ignored.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }
}
