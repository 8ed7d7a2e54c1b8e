/*
 * Binds rows of a photo cursor to square grid cells, each with a photo, an overlay and a check
 * box. newView builds a cell, sizes it to a third of the screen less spacing, and attaches a
 * PhotoViewHolder plus a PickItemHolder on the check box. bindView reads the path, loads the image
 * and asks the fragment whether that path is picked. Every check box shares one
 * PhotoClickListener, which forwards clicks to the fragment.
 */
package com.cyvorio.wb.student.modules.photopick.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;
import com.cyvorio.wb.student.modules.photopick.PhotoPickFragment;
import com.cyvorio.wb.student.modules.photopick.PickItemHolder;
import com.cyvorio.wb.student.modules.photopick.model.PhotoSource;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class PhotoAdapter extends CursorAdapter  {
	
	PhotoPickFragment fragment;
	private boolean hideCheckBox = false;
	LayoutInflater inflater;
	/**
	 * Three columns leave four gaps: both edges and two between. For example, a width of 1080 and
	 * spacing of 10 give (1080 - 40) / 3 = 346.
	 */
	final int itemSize;

	public PhotoAdapter(Context context, Cursor c, boolean autoRequery,boolean hideCheckBox,PhotoPickFragment fragment) {
		super(context, c, autoRequery);
		this.inflater = LayoutInflater.from(context);
		this.fragment = fragment;
		this.hideCheckBox = hideCheckBox;
		
		int spacing = context.getResources().getDimensionPixelSize(R.dimen.photo_horizontal_spacing);
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		this.itemSize = (screenWidth - spacing * 4) / 3;	
	}
	
	/**
	 * One listener serves every cell; the clicked check box and its tag tell which photo was hit.
	 */
	View.OnClickListener checkClickListener = new PhotoClickListener(this);
	
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		PhotoViewHolder holder = (PhotoViewHolder) view.getTag();

		// Column 1 of the cursor is read as the photo's file path.
		String path = PhotoSource.toFileUri(cursor.getString(1));
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
		ImageLoader.getInstance().displayImage(path,holder.photo, ImageUtils2.defaultImageOptions);
		
		((PickItemHolder)holder.checkBox.getTag()).path = path;
		// The check box tag has just been given this row's path, which replaces any path left by a
		// reused cell. The fragment's answer then sets both the box and the overlay.
		boolean isPicked = fragment.isPicked(path);
		holder.checkBox.setChecked(isPicked);
		holder.overlay.setVisibility(isPicked ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_common_photopick_grid, parent, false);
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.height = itemSize;
		layoutParams.width = itemSize;
		view.setLayoutParams(layoutParams);

		PhotoViewHolder holder = new PhotoViewHolder();
		holder.photo = (ImageView) view.findViewById(R.id.imageview1);
		holder.overlay = (ImageView) view.findViewById(R.id.imageview2);
		holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
		
		// hideCheckBox is fixed at construction and applied only when a cell is first built.
		if(hideCheckBox){
			holder.checkBox.setVisibility(View.GONE);
		}else{
			holder.checkBox.setVisibility(View.VISIBLE);
		}
		
		PickItemHolder pickItemHolder = new PickItemHolder(holder.overlay);
		holder.checkBox.setTag(pickItemHolder);
		holder.checkBox.setOnClickListener(checkClickListener);

		view.setTag(holder);

		// The photo view is also forced to itemSize, so it fills the square cell.
		ViewGroup.LayoutParams dummyParams = holder.photo.getLayoutParams();
		dummyParams.width = itemSize;
		dummyParams.height = itemSize;
		holder.photo.setLayoutParams(dummyParams);

		return view;
	}
	
}
