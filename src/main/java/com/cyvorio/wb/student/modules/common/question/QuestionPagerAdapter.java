/*
 * Serves ready-made question fragments to a ViewPager from the list given to setItems. A null list
 * shows no pages.
 */
package com.cyvorio.wb.student.modules.common.question;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

class QuestionPagerAdapter extends FragmentStatePagerAdapter
{

    public QuestionPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    private List items;

    @Override
    public int getCount()
    {
        return items != null ? items.size() : 0;
    }

    @Override
    public Fragment getItem(int position)
    {
        return (Fragment)items.get(position);
    }

    @Override
    public int getItemPosition(Object object)
    {
        // -2 is POSITION_NONE, so every notifyDataSetChanged rebuilds all pages from the current
        // list.
        return -2;
    }

    public void setItems(List datas)
    {
        items = datas;
    }
}
