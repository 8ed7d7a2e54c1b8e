/*
 * A WebView that, once given a BaseSubFragment, uses it to open an image-preview fragment for a
 * URL. It also tells DispatcherViewPager whether it can still scroll horizontally.
 */
package com.cyvorio.wb.student.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.modules.dowork.ImagePreviewEditFragment;

import java.util.ArrayList;

public class DispatcherWebView extends WebView {

	private BaseSubFragment fragment;

	public DispatcherWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public DispatcherWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DispatcherWebView(Context context) {
		super(context);
	}

	/**
	 * Requires attachFragment first, because the fragment supplies both the activity and
	 * showFragment. The preview gets a one-item "list" with showPreview true.
	 */
	void showImagePreview(String url) {
		ArrayList<String> dateSource = new ArrayList<String>();
		dateSource.add(url);
        Bundle args = new Bundle();
        args.putStringArrayList("list", dateSource);
        args.putBoolean("showPreview", true);
		ImagePreviewEditFragment previewFragment = (ImagePreviewEditFragment) Fragment.instantiate(fragment.getActivity(),
				ImagePreviewEditFragment.class.getName(), args);
		fragment.showFragment(previewFragment);
	}

	/**
	 * 附加到Fragment
	 * 
	 * @param fragment
	 */
	public void attachFragment(BaseSubFragment fragment) {
		// Each call installs a new DispatcherWebViewClient bound to this view.
		this.fragment = fragment;
		setWebViewClient(new DispatcherWebViewClient(this));
	}

	public boolean canScrollHorizontalBy(int direction) {
		final int offset = computeHorizontalScrollOffset();
		final int range = computeHorizontalScrollRange()
				- computeHorizontalScrollExtent();
		if (range == 0)
			return false;
		if (direction < 0) {
			return offset > 0;
		} else {
			return offset < (range - 1);
		}
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onFinishInflate() {
		super.onFinishInflate();
		setOnLongClickListener(new DispatcherLongClickListener(this));
		// setOnLongClickListener makes the view long-clickable, so this call must come after it to
		// turn long clicks back off.
		setLongClickable(false);
		setHapticFeedbackEnabled(false); 
	}

}
