/*
 * A View that draws a 270-degree ring gauge: a track arc with a 90-degree gap at the bottom, and a
 * progress arc with the same stroke drawn over it. Colors and stroke width come from XML
 * attributes, and setProgress takes 0 to 100 and redraws.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cyvorio.wb.student.R;

public class GymCircleProgressBar extends View {
	private float progress = 0;
	private Paint trackPaint;
	private Paint progressPaint;
	private int strokeWidth;
	private RectF arcRect;

	public GymCircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(attrs);
	}

	public GymCircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttrs(attrs);
	}

	private void initAttrs(AttributeSet attrs) {
		TypedArray typedArray = null;
		int strokeWidth;
		int progressColor;
		int traColor;
		try {
			typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GymCircleProgressBar);
			// Indices 2, 1 and 0 of the styleable hold the stroke width, progress color and track
			// color; each defaults to 0 when absent.
			strokeWidth = (int) typedArray.getDimension(2, 0);
			progressColor = typedArray.getColor(1, 0);
			traColor = typedArray.getColor(0, 0);
		} finally {
			if (typedArray != null) {
				typedArray.recycle();
			}
		}

		this.strokeWidth = strokeWidth;
		arcRect = new RectF();

		trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		trackPaint.setAntiAlias(true);
		trackPaint.setStrokeWidth(strokeWidth);
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeCap(Paint.Cap.ROUND);
		trackPaint.setStrokeJoin(Paint.Join.ROUND);
		trackPaint.setColor(traColor);

		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setAntiAlias(true);
		progressPaint.setStrokeWidth(strokeWidth);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		progressPaint.setStrokeJoin(Paint.Join.ROUND);
		progressPaint.setColor(progressColor);

	}

	public void setProgress(float p) {
		progress = p;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.updateRect();
		drawArcs(canvas);
	}

	private void drawArcs(Canvas canvas) {
		// Angles run clockwise from 3 o'clock, so a sweep of -270 from 45 goes counterclockwise
		// over the top to 135, leaving the bottom quarter open.
		canvas.drawArc(arcRect, 45, -270, false, trackPaint);

		// Not clamped; e.g. 50 gives 135 degrees, ending straight up at 270.
		float angle = progress / 100 * 270;
		canvas.drawArc(arcRect, 135, angle, false, progressPaint);
	}

	private void updateRect() {
		int width = getWidth();
		// Insets by half the stroke plus 1.5 px so the stroke stays inside; e.g. stroke 10 and
		// width 200 give 6.5 to 193.5. The height is taken from the width as well.
		float rectLeft = strokeWidth / 2 + 1.5f;
		float rectTop = rectLeft;
		float rectRight = width - rectLeft;
		float rectBottom = width - rectLeft;
		arcRect.set(rectLeft, rectTop, rectRight, rectBottom);
	}

}
