/*
 * Feeds the ViewPager straight from MainFragment's fragments list, read on every call, so the list
 * must be filled before the pager asks for pages, and its order fixes the page indexes.
 */
package com.cyvorio.wb.student.modules.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MainPagerAdapter extends FragmentPagerAdapter {

    final MainFragment mainFragment;

    public MainPagerAdapter(MainFragment mainFragment, FragmentManager manager) {
        super(manager);
        this.mainFragment = mainFragment;
    }

    @Override
    public int getCount() {
        return mainFragment.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mainFragment.fragments.get(position);
    }
}
