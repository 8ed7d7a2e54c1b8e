/*
 * Holds a grid cell's photo, overlay and check box, kept as the cell's tag.
 */
package com.cyvorio.wb.student.modules.photopick.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

class PhotoViewHolder{
	ImageView photo;
	ImageView overlay;
	CheckBox checkBox;
}
