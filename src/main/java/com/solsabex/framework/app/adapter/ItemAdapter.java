package com.solsabex.framework.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * One row of a CompositeAdapter: it knows its view type and the data it shows, and builds its own
 * view.
 */
public abstract class ItemAdapter {
    protected Context mContext;
    private final BaseAdapter adapter;
    private final int itemType;
    private final Object data;

    public ItemAdapter(Context context, BaseAdapter adapter, int itemType, Object data) {
        this.mContext = context;
        this.adapter = adapter;
        this.itemType = itemType;
        this.data = data;
    }

    /**
     * The list adapter this row belongs to.
     */
    public BaseAdapter getAdapter() {
        return adapter;
    }

    public int getItemType() {
        return itemType;
    }

    public Object getData() {
        return data;
    }

    public abstract View getView(int position, View convertView, ViewGroup parent);
}
