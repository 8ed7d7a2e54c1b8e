/*
 * A progress bar that draws its percentage as text near the filled end and can animate toward a
 * target. setProgressValue resets the bar to 0 and stores the label and the target. In fresh mode,
 * each onDraw adds step and calls setProgress, which leads to another draw until the target is
 * reached. Otherwise, each onDraw sets the target directly.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 自定义ProgressBar控件
 * 
 */
public class TextProgressBar extends ProgressBar {

	/** 进度文字 */
	private String label = "";

	/** Paint */
	private Paint textPaint;

	boolean fresh = false;
	final int step = 2;
	/**
	 * This is -1 until setProgressValue is first called.
	 */
	int targetProgress = -1;

	public TextProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		initPaint();
	}

	public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initPaint();
	}

	/**
	 * 初始化画笔
	 */
	private void initPaint() {
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(13 * this.getResources().getDisplayMetrics().density);
	}

	/**
	 * 设置进度文字
	 * @param progress 进度值
	 */
	private void setText(final int progress) {
		// Integer percent of max, truncated. For example, 50 of 200 gives "25%", and 199 of 200
		// gives "99%". The label shows the target, not the animated value.
		final int i = (int) (progress * 1.0f / getMax() * 100);
		label = String.valueOf(i) + "%";
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Rect rect = new Rect();
		// label is empty until setProgressValue has been called once.
		textPaint.getTextBounds(label, 0, label.length(), rect);

		// 橫坐標 跟隨進度位置
		int x = getWidth() * getProgress() / getMax() - rect.centerX() * 3;
		// The text bounds sit above the baseline, so centerY is negative and subtracting it
		// centres the text vertically.
		int y = getHeight() / 2 - rect.centerY();

		canvas.drawText(label, x, y, textPaint);

		if (fresh) {
			int progress = getProgress();
			// The bar climbs by 2 per frame and is capped at the target. For example, 38 toward a
			// target of 39 stops at 39.
			if (progress < targetProgress) {
				progress += step;
				progress = Math.min(targetProgress, progress);
				setProgress(progress);
			}
		} else {
			setProgress(targetProgress);
		}
	}
	
	public void setFresh(boolean fresh) {
		this.fresh = fresh;
	}

	public void setProgressValue(int progress) {
		// Starting from 0 makes the fresh-mode animation restart from empty on every call.
		setProgress(0);
		setText(progress);
		if (targetProgress != progress) {
			targetProgress = progress;
		}
		postInvalidate();
	}

}
