/*
 * Draws each word item as a row whose look depends on its finished and total counts and on the
 * theme chosen at construction. getView reuses the holder kept in the row's tag and resets the
 * word, lock and done-icon views. It then either applies the plain style for items with no total,
 * or calls updateProgress and posts a ProgressAnimRunnable. Every holder it hands out is
 * remembered in holders.
 */
package com.cyvorio.wb.student.modules.gym.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.solsabex.framework.utils.TaskRunner;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.GymWordItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 健身房-训练界面-单词列表adapter
 */
public class GymTrainWpListAdapter extends BaseListAdapter {

    /**
     * Each holder is added once, guarded by a contains check. Nothing here clears the list, so it
     * grows by one entry for each new row view that is inflated.
     */
    private List holders = new ArrayList();
    /**
     * Fixed for the adapter's lifetime; both getView and updateProgress use it to pick the
     * background for unfinished rows.
     */
    private final boolean isDarkTheme;

    public GymTrainWpListAdapter(Context context, boolean isDarkTheme) {
        super(context);
        this.isDarkTheme = isDarkTheme;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        GymTrainWpListAdapter$ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.item_gym_train_word, null);
            holder = new GymTrainWpListAdapter$ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (GymTrainWpListAdapter$ViewHolder) view.getTag();
        }
        GymWordItem gymWordItem = (GymWordItem) getItem(position);
        holder.tvWord.setVisibility(View.VISIBLE);
        holder.tvWord.setText(gymWordItem.word);
        // A recycled row may still show the previous item's state, so these views are reset on
        // every bind. The lock icon stays hidden here, and the done icon can only be turned back
        // on by updateProgress.
        holder.ivLock.setVisibility(View.INVISIBLE);
        holder.ivIconControlled.setVisibility(View.INVISIBLE);
        // A zero total means there is nothing to measure, so the progress bar, its text and the
        // lock text are all removed from the layout.
        if (gymWordItem.total == 0) {
            if (isDarkTheme) {
                holder.llBg.setBackgroundResource(2130837625);
            } else {
                holder.llBg.setBackgroundResource(2130837621);
            }
            holder.tvLocked.setVisibility(View.GONE);
            holder.tvProgress.setVisibility(View.GONE);
            holder.viewBg.setVisibility(View.GONE);
            holder.viewProgress.setVisibility(View.GONE);
        } else {
            updateProgress(gymWordItem.finished, gymWordItem.total, holder);
            // Posts are staggered by position: position 0 runs after 500 ms and position 2 after
            // 1500 ms, so the rows animate one after another.
            TaskRunner.postDelayed(new ProgressAnimRunnable(this, gymWordItem, holder), (position + 1) * 500);
        }
        if (!holders.contains(holder)) {
            holders.add(holder);
        }
        return view;
    }

    /**
     * Equal counts take the completed branch first, so current 0 with total 0 shows the done icon.
     * The total == 0 check further down is reached only when current is nonzero.
     */
    final void updateProgress(int current, int total, GymTrainWpListAdapter$ViewHolder holder) {
        if (current == total) {
            holder.llBg.setBackgroundResource(2130837622);
            holder.viewBg.setVisibility(View.GONE);
            holder.viewProgress.setVisibility(View.GONE);
            holder.tvProgress.setVisibility(View.GONE);
            holder.tvLocked.setVisibility(View.INVISIBLE);
            holder.ivIconControlled.setVisibility(View.VISIBLE);
        } else {
            holder.ivIconControlled.setVisibility(View.INVISIBLE);
            if (isDarkTheme) {
                holder.llBg.setBackgroundResource(2130837625);
            } else {
                holder.llBg.setBackgroundResource(2130837621);
            }
            holder.tvLocked.setVisibility(View.GONE);
            holder.viewBg.setVisibility(View.VISIBLE);
            holder.viewProgress.setVisibility(View.VISIBLE);
            holder.tvProgress.setVisibility(View.VISIBLE);
            if (total == 0) {
                holder.tvProgress.setVisibility(View.GONE);
                holder.viewBg.setVisibility(View.GONE);
                holder.viewProgress.setVisibility(View.GONE);

            } else {
                // Multiplying before dividing keeps integer precision. If 80 dp converts to 240
                // px, then 3 of 4 gives 720 / 4 = 180 px. Nothing clamps the result, so current
                // above total makes the bar wider than 80 dp.
                int width = UIUtils.dip2px(80.0F) * current / total;
                ViewGroup.LayoutParams layoutParams = holder.viewProgress.getLayoutParams();
                layoutParams.width = width;
                holder.viewProgress.setLayoutParams(layoutParams);
                holder.tvProgress.setText(current + "/" + total);
            }
        }
    }
}
