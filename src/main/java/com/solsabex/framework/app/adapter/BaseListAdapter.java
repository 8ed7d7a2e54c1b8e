package com.solsabex.framework.app.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one list of items; subclasses build the rows in getView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected Context context;
    private List items;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference; null empties the adapter.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends the items to the current list.
     */
    public void addItems(List more) {
        if (more == null) {
            return;
        }
        if (items == null) {
            items = new ArrayList();
        }
        items.addAll(more);
        notifyDataSetChanged();
    }

    public List getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
