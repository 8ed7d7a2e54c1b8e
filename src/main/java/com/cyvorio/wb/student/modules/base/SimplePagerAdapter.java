package com.cyvorio.wb.student.modules.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SimplePagerAdapter extends FragmentPagerAdapter {

    private List pages;

    public SimplePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public final void setPages(List pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // No pages set means an empty pager.
        if (pages == null) {
            return 0;
        }

        return this.pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Every element must be a Fragment, and position must lie in 0..getCount()-1.
        return (Fragment) pages.get(position);
    }

}
