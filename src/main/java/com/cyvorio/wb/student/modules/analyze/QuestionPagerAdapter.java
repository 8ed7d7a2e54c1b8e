/*
 * Serves question fragments to a ViewPager from a list that can be replaced. setFragments keeps
 * the given list by reference, and getItem indexes into it directly.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

class QuestionPagerAdapter extends FragmentStatePagerAdapter {
  private List<Fragment> fragments = new ArrayList();

  public QuestionPagerAdapter(FragmentManager fm)
  {
    super(fm);
  }

  public void setFragments(List<Fragment> fragments) {
    this.fragments = fragments;
  }

  @Override
  public int getCount()
  {
    // A null list from setFragments is reported as zero pages.
    return this.fragments == null ? 0 : this.fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return (Fragment)this.fragments.get(position);
  }
}
