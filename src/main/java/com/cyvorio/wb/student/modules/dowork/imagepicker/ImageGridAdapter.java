/*
 * Binds a list of ImageBean objects to grid cells. Each cell shows the file at the bean's path
 * through Universal Image Loader, draws its check icon and background from the selected flag, and
 * gets a CheckClickListener for its index. Select decisions go to the ImageSelectListener set from
 * outside, and item ids equal list indexes.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvorio.wb.student.R;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
	private ArrayList images = null;
	private LayoutInflater inflater;
	private DisplayImageOptions displayOptions = null;
	ImageSelectListener selectListener = null;

	public ImageGridAdapter(Context context, DisplayImageOptions displayOptions) {
		this.inflater = LayoutInflater.from(context);
		this.displayOptions = displayOptions;
	}
	
	public ImageBean getImage(int position) {
		return (ImageBean) images.get(position);
	}

	public void setSelectListener(ImageSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	/**
	 * The list held before is emptied before it is replaced, so any other holder of that same list
	 * object sees it cleared.
	 */
	public void setImages(ArrayList images) {
		if (this.images != null) {
			this.images.clear();
			this.images = null;
		}
		this.images = images;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the grid can be attached before any images arrive.
		return images == null ? 0 : images.size();
	}

	@Override
	public Object getItem(int position) {
		return getImage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_image_item, null);
			viewHolder = new ViewHolder(this);
			viewHolder.thumbView = (ImageView) convertView.findViewById(R.id.layout_image_item_image);
			viewHolder.checkView = (ImageView) convertView.findViewById(R.id.layout_image_item_check);
			viewHolder.containerView = convertView.findViewById(R.id.layout_image_item_container);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			// A recycled cell still carries the listener for its old position, so that listener is
			// dropped here and a new one is bound below.
			viewHolder.checkView.setOnClickListener(null);
		}
		try {
			ImageLoader.getInstance().displayImage(
					"file://" + ((ImageBean) images.get(position)).getPath(),
					viewHolder.thumbView,
					displayOptions);
			if (((ImageBean) images.get(position)).isSelected()) {
				viewHolder.checkView.setImageResource(R.drawable.check_btn_highlight);
				viewHolder.containerView.setBackgroundResource(R.color.color_blue_text);
			} else {
				viewHolder.checkView.setImageResource(R.drawable.uncheck_btn_highlight);
				viewHolder.containerView.setBackgroundResource(R.color.color_divide_line);
			}
			viewHolder.checkView.setOnClickListener(new CheckClickListener(this, position));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
