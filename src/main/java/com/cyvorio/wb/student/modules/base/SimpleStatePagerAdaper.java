package com.cyvorio.wb.student.modules.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class SimpleStatePagerAdaper extends FragmentStatePagerAdapter {
    private List pages;

    protected SimpleStatePagerAdaper() {
        super(null);
    }

    @Override
    public int getCount() {
        // With no pages the adapter reports zero items.
        if (pages != null) {
            return pages.size();
        } else {
            return 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Elements are cast to Fragment; any other element throws ClassCastException.
        return (Fragment) pages.get(position);
    }
}
