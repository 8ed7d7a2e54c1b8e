/*
 * Freehand drawing surface: each touch-down starts a new Path pushed onto a stack, moves extend
 * it, and onDraw paints every non-empty path with one white, rounded stroke paint. A listener
 * hears onVisibilityChanged with whether any stroke exists, on each touch-up and after clear.
 */
package com.cyvorio.wb.student.modules.blockade.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

/**
 * 草稿纸的容器
 */
public class DraftPaperView extends View{
	
	private Stack strokes = new Stack();
	private float lastX;
	private float lastY;
	private Paint paint;
	private Path path;
	
	public DraftPaperView(Context context) {
		super(context);
		initPaint();
	}
	
	public DraftPaperView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	
	public DraftPaperView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(4);
        // CornerPathEffect(80) rounds the joints between the short line segments with an 80px
        // radius, which smooths the stroke.
        PathEffect pathEffect = new CornerPathEffect(80);
        paint.setPathEffect(pathEffect);
        // Setting path here means a move that arrives before any touch-down has a path to extend
        // instead of a null.
        path = new Path();
	}
	
	public void clear() {
		strokes.clear();
		invalidate();
		if (this.listener != null) {
			this.listener.onVisibilityChanged(!strokes.isEmpty());
		}
	}
	
	private VisibilityListener listener;
	
	public void setListener(VisibilityListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (strokes == null) {
			return;
		}
		
		for (int i = 0; i < strokes.size(); i++) {
			Path path = (Path) strokes.get(i);
			// A tap with no movement leaves a path holding only moveTo, which counts as empty and
			// is skipped.
			if (!path.isEmpty()) {
				canvas.drawPath(path, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {	
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			
			path = new Path();
			strokes.add(path);
			path.moveTo(lastX, lastY);
			break;
		case MotionEvent.ACTION_MOVE:
			float x = event.getX();
			float y = event.getY();
			
			float dx = Math.abs(x - lastX);
            float dy = Math.abs(y - lastY);
            // Moves under 3px on both axes are not added and lastX/lastY stay put, so small moves
            // add up: from (10,10), a move to (12,11) is skipped and a later (13,11) draws.
            if (dx >= 3 || dy >= 3) {
                path.lineTo(x, y);
    			lastX = x;
    			lastY = y;
            }

			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			if (this.listener != null) {
				this.listener.onVisibilityChanged(!strokes.isEmpty());
			}
			break;
		}
		// Returning true for every event keeps the move and up events of the gesture coming to
		// this view.
		return true;
	}
}
