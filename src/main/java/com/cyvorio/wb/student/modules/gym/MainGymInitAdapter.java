package com.cyvorio.wb.student.modules.gym;

import android.support.v4.view.PagerAdapter;
import android.view.View;

/**
 * The room pager's adapter until the rooms are known: no pages.
 */
class MainGymInitAdapter extends PagerAdapter {
    private final MainGymFragment fragment;

    MainGymInitAdapter(MainGymFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
