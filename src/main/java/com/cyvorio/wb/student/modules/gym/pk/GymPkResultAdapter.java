/*
 * RecyclerView adapter whose items are lists of word items, one list per row. Each row's child
 * text views show the group's words with strength over max strength. Cards left over are made
 * invisible, so they keep their space. The result fragment replaces, removes and refreshes rows
 * through the public methods.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.GymWordItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one or two word cards (a List of GymWordItem each): the word and its strength.
 */
class GymPkResultAdapter extends RecyclerView.Adapter<GymPkResultAdapter.RowHolder> {
    private final GymPkResultInfoFragment fragment;
    private final RecyclerView recyclerView;
    /**
     * Raw list of groups, each itself a List of GymWordItem. setItems stores the caller's list
     * reference, so later changes to it reach this adapter.
     */
    private List items = new ArrayList();

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }

    GymPkResultAdapter(GymPkResultInfoFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List getItems() {
        return items;
    }

    /**
     * Removes one group and notifies only that position, so RecyclerView plays a removal animation
     * for that row.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Redraws the rows that remain.
     */
    public void refreshItems() {
        // Rebinds positions 0 to size minus 1, for example after a removal has shifted the later
        // groups up.
        notifyItemRangeChanged(0, items.size());
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = View.inflate(parent.getContext(), R.layout.item_gym_pk_result_row, null);
        // Inflating with a null parent gives the row no layout params, so they are set here to
        // fill the width and wrap the height.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        List group = (List) items.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView card = (TextView) row.getChildAt(i);
            if (i < group.size()) {
                GymWordItem word = (GymWordItem) group.get(i);
                card.setVisibility(View.VISIBLE);
                card.setText(word.word + "  " + word.strength + "/" + word.maxStrength);
            } else {
                card.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
