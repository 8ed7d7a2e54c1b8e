/*
 * A ListAdapter that also tells whether the item at a position can be selected.
 */
package com.cyvorio.wb.student.widgets;

import android.widget.ListAdapter;

public abstract interface SelectableListAdapter extends ListAdapter
{
	public abstract boolean isItemSelectable(int position);
}
