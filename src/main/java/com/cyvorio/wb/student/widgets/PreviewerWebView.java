/*
 * WebView that installs its own client and long-click listener, each built with this view. It
 * opens a single image in ImagePreviewEditFragment through a host fragment, so setFragment must be
 * called before showImagePreview runs.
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

public class PreviewerWebView extends WebView {

	private BaseSubFragment fragment;

	public PreviewerWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setWebViewClient(new PreviewerWebViewClient(this));
	}

	/**
	 * The one path goes into a list under "list" with "showPreview" set to true; a null fragment
	 * makes this throw NullPointerException.
	 */
	void showImagePreview(String imagePath) {
		ArrayList<String> path = new ArrayList<String>();
		path.add(imagePath);

		Bundle bundle = new Bundle();
		bundle.putStringArrayList("list", path);
		bundle.putBoolean("showPreview", true);
		ImagePreviewEditFragment previewer = (ImagePreviewEditFragment) Fragment.instantiate(fragment.getActivity(),
		        ImagePreviewEditFragment.class.getName(), bundle);
		fragment.showFragment(previewer);
	}

	public void setFragment(BaseSubFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.setOnLongClickListener(new PreviewerLongClickListener(this));
		// setOnLongClickListener turns long-clicking on, so this line must come after it to switch
		// it back off.
		this.setLongClickable(false);
		this.setHapticFeedbackEnabled(false);
	}
}
