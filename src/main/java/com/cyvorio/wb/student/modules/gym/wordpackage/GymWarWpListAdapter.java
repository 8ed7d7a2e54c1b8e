/*
 * Shows word packages in a grid for choosing. Each row draws its package through a GymWpView and
 * shows a marker image only when the item is selected. getView binds whole rows. refreshNewFlag
 * updates only the marker of one visible row in the grid passed to the constructor, without
 * rebinding the grid.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.WordItem;
import com.cyvorio.wb.student.widgets.AccuracGridView;

public class GymWarWpListAdapter extends BaseListAdapter {

    private AccuracGridView gridView;

    GymWarWpListAdapter(Context context, AccuracGridView gridView) {
        super(context);
        this.gridView = gridView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GymWarWpListAdapter$ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gym_war_wp, null);
            viewHolder = new GymWarWpListAdapter$ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GymWarWpListAdapter$ViewHolder) convertView.getTag();
        }
        WordItem wordItem = (WordItem) getItem(position);
        viewHolder.gymWpView.setData(wordItem);
        if (wordItem.selected) {
            viewHolder.imageView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void refreshNewFlag(int position) {
        int first = gridView.getFirstVisiblePosition();
        int last = gridView.getLastVisiblePosition();
        // The child index is position minus the first visible position, so position 6 with first 4
        // is child 2. Positions outside the visible range are skipped and get their marker when
        // getView next binds them.
        if (position >= first && position <= last) {
            View view = gridView.getChildAt(position - first);
            GymWarWpListAdapter$ViewHolder holder = (GymWarWpListAdapter$ViewHolder)view.getTag();
            WordItem item = (WordItem)getItem(position);
            if (item.selected) {
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }
        }
    }
}
