/*
 * Pages through a fragment list given by setItems. The count is 0 until a list is set. The list is
 * kept by reference, and each element must be a Fragment, or the cast in getItem throws.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
	private List items;

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment)items.get(position);
	}

	public FragmentListPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	public void setItems(List list) {
		items = list;
	}
}
