/*
 * Serves a caller-supplied list of Fragment objects to a ViewPager; setItems swaps the list and
 * refreshes the pager.
 */
package com.cyvorio.wb.student.modules.homework;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

class DetailPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Raw list; every element must be a Fragment, since getItem casts it.
     */
    private List items;

    final ErrorQuestionDetailFragment fragment;

    public DetailPagerAdapter(ErrorQuestionDetailFragment fragment, FragmentManager manager) {
        super(manager);
        this.fragment = fragment;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before the first setItems call the list is null and the pager shows no pages.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.items.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every object makes notifyDataSetChanged rebuild all pages instead of
        // keeping the old ones.
        return POSITION_NONE;
    }
}
