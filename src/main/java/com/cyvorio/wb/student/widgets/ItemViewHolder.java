/*
 * Holder that caches one icon ImageView reference for reuse.
 */
package com.cyvorio.wb.student.widgets;

import android.widget.ImageView;

class ItemViewHolder {
	ImageView icon;
}
