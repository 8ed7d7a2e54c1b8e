/*
 * Caches one single-choice row's title and check views, along with the owning adapter.
 */
package com.cyvorio.wb.student.modules.common2;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {

	TextView titleView;
	ImageView checkView;
	final SingleChoiceAdapter owner;

	ItemHolder(SingleChoiceAdapter owner) {
		this.owner = owner;
	}

}
