/*
 * Horizontal scroll view that creates one LinearLayout as its only child, hides the horizontal
 * scroll bar, and posts a pending Runnable on attach and removes it on detach.
 */
package com.cyvorio.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class HScrollLinearLayout extends HorizontalScrollView {

	/**
	 * 构造函数
	 */
	public HScrollLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/** 内部的LinearLayout */
	private LinearLayout contentLayout;

	/**
	 * 初始化
	 */
	private void init() {
		// Viewport filling is off, so the inner layout is not stretched to the view's width.
		setFillViewport(false);
		setHorizontalScrollBarEnabled(false);
		contentLayout = new LinearLayout(getContext());
		addView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** 等待处理的Runnable */
	private Runnable pendingRunnable;

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (pendingRunnable != null) {
			post(pendingRunnable);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (pendingRunnable != null) {
			// Removal keeps the runnable from running after the view is detached.
			removeCallbacks(pendingRunnable);
		}
	}
}
