/*
 * Lists image URI strings for a drag-sort list. onItemMove reorders the backing list as a row is
 * dragged, and setHiddenPosition leaves the dragged row's slot blank.
 */
package com.cyvorio.wb.student.modules.dowork.sort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.widgets.dragsort.DragSortListener;

public class SortImageAdapter extends BaseListAdapter implements DragSortListener{
	
	private LayoutInflater inflater = null;

	public SortImageAdapter(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
	}
	
	private int hiddenPosition = -1;
	@Override
	public void setHiddenPosition(int position) {
		hiddenPosition = position;
		notifyDataSetChanged();
	}


	@Override
	public void onItemMove(int from, int to) {
		String item = (String) getItem(from);
		if (from < to) {
			for (int i = from; i < to; i++) {
				java.util.Collections.swap(getItems(), i, i+1);
			}
		} else if (from > to) {
			for (int i = from; i > to; i--) {
				java.util.Collections.swap(getItems(), i, i-1);
			}
		}
		getItems().set(to, item);
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		// Each row is inflated fresh, so the hidden row's INVISIBLE state never carries over to
		// another position. The check container from the shared layout is hidden.
		view = inflater.inflate(R.layout.layout_image_item, null);
		View containerView = view.findViewById(R.id.layout_image_item_container);
		containerView.setVisibility(View.GONE);
		ImageView imageView = (ImageView) view.findViewById(R.id.layout_image_item_image);
		ImageLoader.getInstance().displayImage((String) getItem(pos), imageView, R.drawable.homework_image_default);
		if (pos == hiddenPosition) {
			view.setVisibility(View.INVISIBLE);
		}
		return view;
	}

}
