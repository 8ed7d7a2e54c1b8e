/*
 * Shows the words of a package as a list, styling each row in one of four looks chosen in getView.
 * With showChinese set, every row shows the word with its meaning. Otherwise an unlocked word
 * whose learned count equals its total gets the finished look, an unlocked word below that gets a
 * progress bar and a learned/total label, and a locked word shows only the lock panel. Each show
 * method sets the background and the visibility of all five toggled views, so a recycled row never
 * keeps parts of an earlier look.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.GymWordItem;

public class GymWordPackageDetailsAdapter extends BaseListAdapter {

    /**
     * 是否显示中文
     */
    private boolean showChinese;

    /**
     * showChinese is fixed when the adapter is built; no method here changes it.
     */
    GymWordPackageDetailsAdapter(Context context, boolean showChinese) {
        super(context);
        this.showChinese = showChinese;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GymWordPackageDetailsAdapter$ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gym_word, null);
            viewHolder = new GymWordPackageDetailsAdapter$ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GymWordPackageDetailsAdapter$ViewHolder) convertView.getTag();
        }
        final GymWordItem wordItem = (GymWordItem) getItem(position);
        // With no list or no item at this position, the row is returned unchanged, so a recycled
        // row keeps whatever it showed before.
        if (getItems() == null || wordItem == null) {
            return convertView;
        }
        // The meaning mode is checked first and overrides the lock and progress state for every
        // row.
        if (showChinese) {
            showChineseWord(viewHolder, wordItem);
        } else {
            if (wordItem.unlocked) {
                if (wordItem.learnedCount == wordItem.totalCount) {
                    showUnlockedWord(viewHolder, wordItem);
                } else {
                    showInProgressWord(viewHolder, wordItem);
                }
            } else {
                showLockedWord(viewHolder);
            }
        }
        return convertView;
    }

    /**
     * 显示全部掌握的单词的样子
     */
    private void showUnlockedWord(GymWordPackageDetailsAdapter$ViewHolder viewHolder, GymWordItem wordItem) {
        viewHolder.rlBg.setBackgroundResource(2130837622);
        viewHolder.llLock.setVisibility(View.INVISIBLE);
        viewHolder.rlProgress.setVisibility(View.INVISIBLE);
        viewHolder.tvWordZH.setVisibility(View.INVISIBLE);
        viewHolder.ivIconControlled.setVisibility(View.VISIBLE);
        viewHolder.tvWord.setVisibility(View.VISIBLE);
        viewHolder.tvWord.setText(wordItem.word);
    }

    /**
     * 显示学习中的单词的样子
     */
    private void showInProgressWord(GymWordPackageDetailsAdapter$ViewHolder viewHolder, GymWordItem wordItem) {
        viewHolder.rlBg.setBackgroundResource(2130837625);
        viewHolder.tvWordZH.setVisibility(View.INVISIBLE);
        viewHolder.ivIconControlled.setVisibility(View.INVISIBLE);
        viewHolder.llLock.setVisibility(View.INVISIBLE);
        viewHolder.rlProgress.setVisibility(View.VISIBLE);
        viewHolder.tvWord.setVisibility(View.VISIBLE);
        viewHolder.tvWord.setText(wordItem.word);
        int progressBgWidth = UIUtils.dipToPx(context, 80f);
        // Multiplying before dividing in int keeps partial progress from truncating to 0. If 80dp
        // is 240px, then 3 of 8 learned gives 240*3/8 = 90px.
        int width = progressBgWidth * wordItem.learnedCount / wordItem.totalCount;
        ViewGroup.LayoutParams layoutParams = viewHolder.viewProgress.getLayoutParams();
        layoutParams.width = width;
        viewHolder.viewProgress.setLayoutParams(layoutParams);
        viewHolder.tvProgress.setText(wordItem.learnedCount+"/"+wordItem.totalCount);
    }

    /**
     * 显示锁住的单词的样子
     */
    private void showLockedWord(GymWordPackageDetailsAdapter$ViewHolder viewHolder) {
        viewHolder.rlBg.setBackgroundResource(2130837624);
        viewHolder.ivIconControlled.setVisibility(View.INVISIBLE);
        viewHolder.tvWord.setVisibility(View.INVISIBLE);
        viewHolder.rlProgress.setVisibility(View.INVISIBLE);
        viewHolder.tvWordZH.setVisibility(View.INVISIBLE);
        viewHolder.llLock.setVisibility(View.VISIBLE);
    }

    /**
     * 显示中文提示的样子
     */
    private void showChineseWord(GymWordPackageDetailsAdapter$ViewHolder viewHolder, GymWordItem wordItem) {
        viewHolder.rlBg.setBackgroundResource(2130837621);
        viewHolder.ivIconControlled.setVisibility(View.INVISIBLE);
        viewHolder.llLock.setVisibility(View.INVISIBLE);
        viewHolder.rlProgress.setVisibility(View.INVISIBLE);
        viewHolder.tvWordZH.setVisibility(View.VISIBLE);
        viewHolder.tvWord.setVisibility(View.VISIBLE);
        viewHolder.tvWordZH.setText(wordItem.meaning);
        viewHolder.tvWord.setText(wordItem.word);
    }
}
