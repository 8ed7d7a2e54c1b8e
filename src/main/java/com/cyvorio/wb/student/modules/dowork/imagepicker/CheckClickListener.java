/*
 * Handles a tap on a grid cell's check icon at one fixed position. It asks the adapter's select
 * listener to select or deselect that image, and restyles the icon and its parent cell only when
 * the listener accepts.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvorio.wb.student.R;

class CheckClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
	
	private int position = -1;
	
	public CheckClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		boolean result = false;
		if (null != adapter.selectListener) {
			ImageBean currImage = adapter.getImage(position);
			View containerView = null;
			if (v.getParent() instanceof ViewGroup) {
				containerView = (View) v.getParent();
			}
			// The branch taken depends on the bean's selected flag, but this code does not change
			// that flag itself.
			if (currImage.isSelected()) {
				result = adapter.selectListener.deselectImage(adapter.getImage(position));
				if (result) {
					((ImageView)v).setImageResource(R.drawable.uncheck_btn_highlight);
					if (null != containerView) {
						containerView.setBackgroundResource(R.color.background);
					}
				}
			} else {
				result = adapter.selectListener.selectImage(adapter.getImage(position));
				if (result) {
					((ImageView)v).setImageResource(R.drawable.check_btn_highlight);
					if (null != containerView) {
						containerView.setBackgroundResource(R.color.color_blue_text);
					}
				}
			}
		}
	}

}
