/*
 * Shows picked images one per page in a ViewPager, with a title-bar icon that toggles the current
 * image's selection through an ImageSelectListener. The image list, start page and "all" flag come
 * from the fragment arguments in onCreateViewImpl, which runs before onViewCreatedImpl uses the
 * start page. When "all" is false, deselected images leave the list, and emptying the list closes
 * the fragment. Finishing always broadcasts ACTION_CLOSED_FOR_CHANGE so the grid redraws.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.R;

import java.util.ArrayList;

public class ImagePagerFragment extends BaseUIFragment implements ViewPager.OnPageChangeListener {
	ArrayList images = null;
	private int position;
	private PickerImagePagerAdapter pagerAdapter = null;
	DisplayImageOptions displayOptions = null;
	ViewPager viewPager = null;
	private ImageSelectListener selectListener = null;

	private ImageView selectIcon;
	private boolean showAll = false;
	
	/**
	 * The select listener must be set before the first tap, and the icon changes only when the
	 * listener accepts.
	 */
	void toggleSelection() {
		int currentIndex = viewPager.getCurrentItem();
		ImageBean image = (ImageBean) images.get(currentIndex);
		if (image.isSelected()) {
			boolean result = selectListener.deselectImage(image);
			if (result) {
				selectIcon.setImageResource(R.drawable.uncheck_btn);
				if (!showAll) {
					// The pager adapter was given this same list object, so after a removal all
					// page views are removed and the list is set again to rebuild the pages.
					images.remove(image);
					if (images.size() > 0) {
						viewPager.removeAllViews();
						pagerAdapter.setImages(images);
					} else {
						finish();
					}
				}
			}
		} else {
			boolean result = selectListener.selectImage(image);
			if (result) {
				selectIcon.setImageResource(R.drawable.check_btn);
			}
		}
	}
	
	void showPage(int page) {
		if (((ImageBean) images.get(page)).isSelected()) {
			selectIcon.setImageResource(R.drawable.check_btn);
		} else {
			selectIcon.setImageResource(R.drawable.uncheck_btn);
		}
		// Evaluated left to right, page + 1 is added before concatenation, so page 2 of 5 shows "3
		// / 5".
		getTitleBar().setTitle(page + 1 + " / " + images.size());
	}
	
	@Override
	public void onCreateImpl(Bundle bundle) {
		super.onCreateImpl(bundle);
		setTitleBarVisible(true);
	}
	
	@Override
	public void onViewCreatedImpl(View view, Bundle bundle) {
		super.onViewCreatedImpl(view, bundle);
		selectIcon = (ImageView) view.findViewById(R.id.titlebar_more_btn);
		selectIcon.setBackgroundResource(0);
		selectIcon.setVisibility(View.VISIBLE);
		showPage(position);
		selectIcon.setOnClickListener(new SelectToggleListener(this));
	}

	public void setDisplayOptions(DisplayImageOptions displayOptions) {
		this.displayOptions = displayOptions;
	}
	
	public void setSelectListener(ImageSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		viewPager = new ViewPager(getActivity());
		ArrayList tempImages = (ArrayList) getArguments().getParcelableArrayList("datas");
		images = tempImages;
		showAll = getArguments().getBoolean("all");
		position = getArguments().getInt("position");
		pagerAdapter = new PickerImagePagerAdapter(this, images);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(position, true);
		viewPager.setOnPageChangeListener(this);
		return viewPager;
	}
	
	@Override
	public void finish() {
		super.finish();
		BroadcastUtils.sendBroadcast(new Intent("com.cyvorio.wb.student.ACTION_CLOSED_FOR_CHANGE"));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Image loading pauses while a page is being dragged or settling, and resumes once the
		// pager is idle.
		if (state != ViewPager.SCROLL_STATE_IDLE) {
			ImageLoader.getInstance().pause();
		} else {
			ImageLoader.getInstance().resume();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		showPage(position);
	}
}
