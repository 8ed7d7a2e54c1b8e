/*
 * getView inflates a row only when no recycled view is given, keeps its ViewHolder in the row's
 * tag, and hands each position's item to bindItem. setItems swaps the whole list and asks the list
 * view to redraw.
 */
package com.cyvorio.wb.student.modules.common2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows all use one layout; subclasses give the layout and fill a row
 * through its ViewHolder.
 */
public abstract class CoinDetailAdapter extends BaseAdapter {

    /**
     * Starts empty, never null, so getCount works before setItems.
     */
    private List items = new ArrayList();

    public abstract int getItemLayoutId();

    public abstract void bindItem(int position, ViewHolder viewHolder, Object item);

    /**
     * A null list empties the adapter.
     */
    public void setItems(List items) {
        // The given list is kept, not copied; later outside changes show only after another
        // notifyDataSetChanged.
        this.items = items == null ? new ArrayList() : items;
        notifyDataSetChanged();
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
        // Row ids are positions, so they do not follow an item across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent drops the layout root's own layout params.
            convertView = View.inflate(parent.getContext(), getItemLayoutId(), null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the ViewHolder set in its tag when it was inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindItem(position, viewHolder, getItem(position));
        return convertView;
    }
}
