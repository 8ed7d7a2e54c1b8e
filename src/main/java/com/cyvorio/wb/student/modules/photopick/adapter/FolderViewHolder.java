/*
 * Holds one folder row's cover, title, count and check mark views.
 */
package com.cyvorio.wb.student.modules.photopick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder{
	ImageView image;
	TextView title;
	TextView countText;
	View checkMark;
}
