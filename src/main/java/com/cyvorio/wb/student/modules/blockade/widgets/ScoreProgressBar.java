/*
 * Rounded progress bar that paints a full-size background rectangle and, over it, a progress
 * rectangle whose length is width * progress / maxValue, growing from the left or, after
 * setIsLeft2Right(false), from the right. Both paints get their colours again on every draw, and
 * each setter invalidates.
 */
package com.cyvorio.wb.student.modules.blockade.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义圆角进度条
 * 
 */
public class ScoreProgressBar extends View {
	
	private int progress; // 进度值
	private float progressRatio; // 进度值（浮点）
	private int progressColor; // 颜色
	private int backgroundColor; // 背景颜色
	private int maxValue; // 最大值
	private RectF progressRect; // 进度区域
	private RectF backRect; // 背景区域
	private Paint progressPaint; // 画进度的笔
	private Paint backPaint; // 画背景的笔
	private boolean isLeft2Right = true; // 从左到右进行
	public int getProgress() {
		return progress;
	}

	/**
	 * The only constructor takes an AttributeSet, so the view is built by layout inflation or with
	 * explicit attributes.
	 */
	public ScoreProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}
	
	// 初始化绘制工具
	private void initPaints() {
		backRect = new RectF();
		progressRect = new RectF();
		
		// 背景绘制
		backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		backPaint.setColor(backgroundColor);
		progressPaint.setColor(progressColor);
		
		backRect.set(0, 0, getWidth(), getHeight());
		// Example: width 200, progress 30 and maxValue 120 give a 50px bar, or one spanning
		// 150..200 from the right; maxValue must be set first, since 0 makes the float division
		// NaN or infinite.
		if (isLeft2Right)
			progressRect.set(0, 0,(int)( getWidth() * progressRatio / maxValue), getHeight());
		else
			progressRect.set((int)( getWidth()-getWidth() * progressRatio / maxValue), 0, getWidth(), getHeight());
		canvas.drawRoundRect(backRect, 10, 10, backPaint);
		canvas.drawRoundRect(progressRect, 10, 10, progressPaint);
	}

	@Override
	public void setBackgroundColor(int backgroundColor) {
		// Only feeds backPaint; super is not called, so the view's own background is left
		// unchanged.
		this.backgroundColor = backgroundColor;
		backPaint.setColor(this.backgroundColor);
		invalidate();
	}
	
	public void setIsLeft2Right(boolean isLeft2Right) {
		this.isLeft2Right = isLeft2Right;
		invalidate();
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		this.progressRatio = progress;
		invalidate();
	}

	public void setProgressColor(int progressColor) {
		this.progressColor = progressColor;
		progressPaint.setColor(this.progressColor);
		invalidate();
	}
}
