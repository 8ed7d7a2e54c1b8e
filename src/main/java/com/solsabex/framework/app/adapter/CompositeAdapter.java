package com.solsabex.framework.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are ItemAdapters of different view types; each row builds its own
 * view. Subclasses give getViewTypeCount.
 */
public abstract class CompositeAdapter extends BaseAdapter {
    private final List<ItemAdapter> items = new ArrayList<ItemAdapter>();

    public void clearItems() {
        items.clear();
    }

    /**
     * Inserts the row at position, or appends it when position lies past the end.
     */
    public void addItem(int position, ItemAdapter item) {
        if (item == null) {
            return;
        }
        items.add(Math.max(0, Math.min(position, items.size())), item);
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
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position).getView(position, convertView, parent);
    }
}
