/*
 * Extends the cursor-backed photo grid with one extra leading cell that opens the camera.
 * Positions from 1 up are shifted down by one and handed to PhotoAdapter, so position 1 shows
 * cursor row 0. Position 0 has its own view type and layout, which keeps recycled photo cells and
 * the camera cell apart.
 */
package com.cyvorio.wb.student.modules.photopick.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.photopick.PhotoPickFragment;

public class AllPhotoAdapter extends PhotoAdapter{
	
	public AllPhotoAdapter(Context context, Cursor c, boolean autoRequery,boolean hideCheckBox,PhotoPickFragment fragment) {
		super(context, c, autoRequery,hideCheckBox,fragment);
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public int getCount() {
		// The extra cell adds one to the row count, e.g. a cursor with 10 rows gives 11 cells.
		return super.getCount() + 1;
	}
	
	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}
	
	@Override
	public Object getItem(int position) {
		return position > 0 ? super.getItem(position - 1) : super.getItem(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The leading cell has no cursor row, so it reports id -1.
		return position > 0 ? super.getItemId(position - 1) : -1;
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return position > 0 ? super.getDropDownView(position - 1, convertView, parent)
				: getView(position, convertView, parent);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position > 0) {
            return super.getView(position - 1, convertView, parent);
        }
		
		// The camera cell is built only when no view is handed back for reuse. Its height is a
		// third of the screen width, e.g. 1080 px gives 360.
		if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_allphoto_grid, parent, false);
            int imageSize = convertView.getContext().getResources().getDisplayMetrics().widthPixels / 3;
            convertView.getLayoutParams().height = imageSize;
            convertView.setOnClickListener(new AllPhotoClickListener(this));
        }
		
		return convertView;
	}
}
