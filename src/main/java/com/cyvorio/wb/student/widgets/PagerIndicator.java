/*
 * Horizontal strip of indicator views held in one LinearLayout container. It marks the child for
 * the current page as selected and scrolls to it after a delay. setCurrentItem picks the child,
 * scrollToChild keeps one pending scroll runnable, and the attach and detach callbacks repost or
 * cancel it. When a touch ends and a listener is set, a task is posted through TaskRunner.
 */
package com.cyvorio.wb.student.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.solsabex.framework.utils.TaskRunner;

/**
 * 维持viewpager标签在屏幕上的一致性，自动滚动到当前标签
 * 
 *
 */
public class PagerIndicator extends HorizontalScrollView {
	/** 视图元素的对齐方式 */
	private int align = 2;

	OnPageSelectedListener touchEndListener;

	/** 默认选中项索引 */
	private int selectedIndex = 0;

	int initialOffset = 0;

	private LinearLayout container;

	private boolean layoutEnabled = true;

	/** 真正需要执行的滚动动作 */
	Runnable pendingScroll;

	public PagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(false);
		setHorizontalScrollBarEnabled(false);
		this.container = new LinearLayout(context);
		addView(this.container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** 滚动到对应索引的项 */
	private void scrollToChild(int index) {
		final View child = this.container.getChildAt(index);
		// Cancelling the previous runnable means rapid selections scroll only to the last child,
		// 200 ms after the last call.
		if (pendingScroll != null) {
			removeCallbacks(pendingScroll);
		}
		pendingScroll = new PagerIndicatorChildScrollRunnable(this, child);
		postDelayed(pendingScroll, 200);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Reposts whatever scroll is held, so a scroll cancelled on detach still runs after
		// reattaching.
		if (pendingScroll != null)
			post(pendingScroll);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (pendingScroll != null)
			removeCallbacks(pendingScroll);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (layoutEnabled)
			super.onLayout(changed, l, t, r, b);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// super runs first so normal scrolling is handled before the listener task is scheduled.
		boolean handled = super.onTouchEvent(event);
		if (touchEndListener != null) {
			int action = event.getAction();
			// The listener task runs 100 ms after the touch ends.
			if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL)) {
				TaskRunner.postDelayed(new PagerIndicatorScrollRunnable(this), 100L);
			}
		}
		return handled;
	}

	/**
	 * 设置对齐方式
	 */
	public void setAlign(int align) {
		this.align = align;
	}

	/** 设置默认要选中的项 */
	public void setCurrentItem(int position) {
		int i = this.container.getChildCount();
		for (int index = 0; index < i; index++) {
			View child = this.container.getChildAt(index);
			boolean selected = index == position;
			if (this.align == 2) {
				// Example: position 0 selects child 1. If the target is past the last child,
				// nothing is selected and selectedIndex keeps its old value.
				selected = index == position + 1; // 对齐方式为2时，选中项为position的下一项
			}
			child.setSelected(selected);
			if (selected) {
				this.selectedIndex = index;
				scrollToChild(index);
			}
		}
	}
}
