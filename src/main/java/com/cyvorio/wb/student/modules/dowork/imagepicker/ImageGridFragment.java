/*
 * Shows the picker's image grid: it sizes the columns to the screen, adds a blank header row, and
 * wires an ImageGridAdapter to the listener and options set beforehand. Taps on cells reach the
 * ImageClickListener as image indexes. A broadcast receiver, registered when the view is created
 * and unregistered on destroy, refreshes the grid when the pager closes. setDisplayOptions and
 * setItemClickListener are read only in onViewCreatedImpl, so they must be called first, while
 * setImages works before or after.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.widgets.HeaderGridView;

import java.util.ArrayList;

public class ImageGridFragment extends BaseSubFragment implements AdapterView.OnItemClickListener {
	private HeaderGridView gridView = null;
	ImageGridAdapter adapter = null;
	private DisplayImageOptions displayOptions = null;
	private ArrayList images = null;
	private ImageClickListener itemClickListener = null;
	private BroadcastReceiver changeReceiver = new ChangeReceiver(this);
	
	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		BroadcastUtils.registerReceiver(changeReceiver,
				new IntentFilter("com.cyvorio.wb.student.ACTION_CLOSED_FOR_CHANGE"));
		View view = View.inflate(getActivity(), R.layout.layout_image_grid, null);
		return view;
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		gridView = (HeaderGridView) view.findViewById(R.id.layout_image_grid);
		// Integer division drops the remainder. For example, if the screen is 1080 px wide and the
		// two dipToPx calls give 18 and 348, numColumn is (1080 - 18) / 348 = 3.
		int numColumn = (getResources().getDisplayMetrics().widthPixels - UIUtils.dipToPx(getActivity(), 6f)) / UIUtils.dipToPx(getActivity(), 116f);
		gridView.setNumColumns(numColumn);
		gridView.setVerticalScrollBarEnabled(false);
		View headerView = new View(getActivity());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UIUtils.dipToPx(getActivity(), 82f));
		headerView.setLayoutParams(params);
		// Passing false makes the 82 dp header row non-selectable.
		gridView.addHeaderView(headerView, null, false);
		adapter = new ImageGridAdapter(getActivity(), displayOptions);
		adapter.setSelectListener(itemClickListener);
		adapter.setImages(images);
		// The two true flags pause image loading during both scroll and fling.
		PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
		gridView.setOnScrollListener(listener);
		gridView.setOnItemClickListener(this);
		gridView.setAdapter(adapter);
	}

	public void setDisplayOptions(DisplayImageOptions displayOptions) {
		this.displayOptions = displayOptions;
	}

	public void setItemClickListener(ImageClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setImages(ArrayList images) {
		if (this.images != null) {
			this.images.clear();
			this.images = null;
		}
		this.images = images;
		if (adapter != null) {
			adapter.setImages(this.images);
		}
	}

	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
		BroadcastUtils.unregisterReceiver(changeReceiver);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (itemClickListener != null) {
			// Uses id, which the adapter sets to the image's list index, rather than the grid
			// position.
			itemClickListener.onImageClick((int) id);
		}
	}
}
