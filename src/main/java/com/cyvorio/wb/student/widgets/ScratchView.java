/*
 * A freehand drawing layer with undo and redo. A caller feeds touches through startStroke,
 * continueStroke and endStroke. Each committed stroke is drawn onto an offscreen bitmap through
 * canvas and kept in strokes. onDraw paints that bitmap, plus the stroke still in progress, over a
 * translucent grey fill. onSizeChanged creates the bitmap and canvas, so endStroke, undo and redo
 * need layout to have happened first. Undo and redo move strokes between the two lists, then
 * rebuild the bitmap and replay every remaining stroke.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScratchView extends View {

	private Paint strokePaint = null;

	private Paint bitmapPaint = null;
	private Path currentPath = null;
	private ScratchStroke currentStroke;
	/**
	 * Holds the committed ScratchStroke objects in drawing order.
	 */
	private List strokes;
	/**
	 * The most recently undone stroke is kept at index 0.
	 */
	private List undoneStrokes;

	/**
	 * When this is non-null, it is copied under the strokes each time clearScratches, undo or redo
	 * rebuilds the bitmap.
	 */
	private Bitmap baseBitmap = null;
	private Bitmap scratchBitmap = null;
	private Canvas canvas = null;

	/**
	 * The minimum movement in pixels before a touch point is added to the path.
	 */
	private final float touchTolerance = 4;

	private float lastX;
	private float lastY;
	private float startX;
	private float startY;
	private String savePath = null;
	private int canvasWidth = 480;
	private int canvasHeight = 800;

	private PullStateListener scratchCallback;

	public ScratchView(Context context) {
		super(context);
		currentStroke = null;
		strokes = new ArrayList();
		undoneStrokes = new ArrayList();
		savePath = null;
		canvasWidth = 480;
		canvasHeight = 800;
		initPaints();
	}

	public ScratchView(Context context, AttributeSet attributesets) {
		super(context, attributesets);
		currentStroke = null;
		strokes = new ArrayList();
		undoneStrokes = new ArrayList();
		savePath = null;
		canvasWidth = 480;
		canvasHeight = 800;
		initPaints();
	}

	public ScratchView(Context context, AttributeSet attributesets, int style) {
		super(context, attributesets, style);
		currentStroke = null;
		strokes = new ArrayList();
		undoneStrokes = new ArrayList();
		savePath = null;
		canvasWidth = 480;
		canvasHeight = 800;
		initPaints();
	}

	private void initPaints() {
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setDither(true);
		strokePaint.setColor(Color.BLACK);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeWidth(5);

		// The emboss light comes from direction (1,1,1), with ambient 0.4, specular 6 and blur
		// radius 3.5.
		MaskFilter bMbFilter = new EmbossMaskFilter(new float[]{1, 1, 1}, 0.4f, 6, 3.5f);
		strokePaint.setMaskFilter(bMbFilter);

		bitmapPaint = new Paint(Paint.DITHER_FLAG);

		// The "studyapp" directory on external storage is created as soon as the view is
		// constructed.
		savePath = createSaveDir();
		buildDrawingCache(true);
	}

	private String createSaveDir() {
		String savePath = Environment.getExternalStorageDirectory().getAbsolutePath();
		if (savePath == null) {
			savePath = null;
		} else {
			savePath = savePath + "/studyapp";
			File dir = new File(savePath);
			if (!dir.exists()) {
				dir.mkdir();
			}
		}
		return savePath;
	}

	public List getStrokes() {
		return strokes;
	}

	public void startStroke(float x, float y) {
		currentPath = new Path();
		currentStroke = new ScratchStroke(this);
		currentPath.moveTo(x, y);
		// The paint is copied for each stroke, so replaying the stroke later uses its own
		// settings.
		currentStroke.paint = new Paint(strokePaint);
		currentStroke.path = currentPath;
		lastX = x;
		lastY = y;
		startX = x;
		startY = y;
		postInvalidate();
		return;
	}

	public void setScratchCallback(PullStateListener scratchCallback) {
		this.scratchCallback = scratchCallback;
	}

	public List getUndoneStrokes() {
		return undoneStrokes;
	}

	public void continueStroke(float x, float y) {
		float dx = Math.abs(x - lastX);
		float dy = Math.abs(y - lastY);
		// Example: last point (10,10) and a new point (14,11) give dx = 4, which passes, so a
		// curve is added toward the midpoint (12,10.5). A move to (12,13) instead fails the test
		// and keeps last unchanged, so small moves add up until one axis moves far enough.
		if (dx >= touchTolerance || dy > touchTolerance) {
			currentPath.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2);
			lastX = x;
			lastY = y;
		}
		postInvalidate();
		return;
	}

	public void endStroke() {
		currentPath.lineTo(lastX, lastY);
		currentPath.offset(0, 0);
		// The stroke is dropped when its last accepted point lies within 2px of the start on both
		// axes. For example, a start at (100,100) and an end at (101,102) leave no stroke, so a
		// tap draws nothing lasting.
		if (Math.abs(lastX - startX) > 2 || Math.abs(lastY - startY) > 2) {
			canvas.drawPath(currentPath, strokePaint);
			strokes.add(currentStroke);
			// There is no null check here, so setScratchCallback must be called before the first
			// stroke that gets committed.
			scratchCallback.onPullStart();
		}
		// Clearing the path stops onDraw from drawing the live path. A committed stroke now lives
		// only in the bitmap.
		currentPath = null;
		postInvalidate();
	}

	public void cancelStroke() {
		if (currentPath != null) {
			currentPath.reset();
			postInvalidate();
		}
	}

	/**
	 * Only the bitmaps are freed; the stroke lists stay. onDraw draws nothing until onSizeChanged
	 * makes a new bitmap.
	 */
	public void release() {
		if (currentPath != null)
			currentPath = null;
		if (baseBitmap != null) {
			baseBitmap.recycle();
			baseBitmap = null;
		}
		if (scratchBitmap != null) {
			scratchBitmap.recycle();
			scratchBitmap = null;
		}

	}

	public void clearScratches() {
		// Both lists are emptied, so redo cannot bring anything back after a clear. Before the
		// first layout, canvas is null and only the lists are cleared.
		strokes.clear();
		undoneStrokes.clear();
		if (baseBitmap != null) {
			scratchBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_4444);
			canvas.setBitmap(scratchBitmap);
			canvas.drawBitmap(baseBitmap, 0, 0, bitmapPaint);
		} else {
			if (scratchBitmap != null)
				scratchBitmap.recycle();
			if (canvas != null) {
				scratchBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_4444);
				canvas.setBitmap(scratchBitmap);
			}
		}
		postInvalidate();
	}

	public void undo() {
		// Example: strokes [A,B,C] and undone [] become [A,B] and [C]. A second undo gives [A] and
		// [B,C], and redo then takes B from the front.
		int i = strokes.size();
		if (i >= 1) {
			undoneStrokes.add(0, strokes.get(i - 1));
			strokes.remove(i - 1);
			if (baseBitmap != null) {
				if (scratchBitmap != null && !scratchBitmap.isRecycled()) {
					scratchBitmap.recycle();
					System.gc();
				}
				scratchBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_4444);
				canvas.setBitmap(scratchBitmap);
				canvas.drawBitmap(baseBitmap, 0, 0, bitmapPaint);
			} else {
				if (scratchBitmap != null && !scratchBitmap.isRecycled()) {
					scratchBitmap.recycle();
					System.gc();
				}
				scratchBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_4444);
				canvas.setBitmap(scratchBitmap);
			}
            // Every remaining stroke is replayed with its own paint onto the fresh bitmap, so the
            // cost grows with the number of strokes.
            for (Object object:strokes) {
			    ScratchStroke stroke=(ScratchStroke)object;
			    canvas.drawPath(stroke.path, stroke.paint);
			}
			postInvalidate();
		}
		return;
	}

	public void redo() {
		int i = undoneStrokes.size();
		if (i >= 1) {
			// The restored stroke goes to the end, so it is drawn on top as it was before.
			strokes.add(undoneStrokes.get(0));
			undoneStrokes.remove(0);
			if (baseBitmap != null) {
				if (scratchBitmap != null && !scratchBitmap.isRecycled()) {
					scratchBitmap.recycle();
					System.gc();
				}
				scratchBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_4444);
				canvas.setBitmap(scratchBitmap);
				canvas.drawBitmap(baseBitmap, 0, 0, bitmapPaint);
			} else {
				if (scratchBitmap != null && !scratchBitmap.isRecycled()) {
					scratchBitmap.recycle();
					System.gc();
				}
				scratchBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_4444);
				canvas.setBitmap(scratchBitmap);
			}
            for (Object object:strokes) {
			    ScratchStroke stroke=(ScratchStroke)object;
			    canvas.drawPath(stroke.path, stroke.paint);
			}
			postInvalidate();
		}
		return;
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (scratchBitmap != null) {
			// The background is a partly transparent light grey. Nothing is drawn before the
			// bitmap exists.
			canvas.drawColor(0xbbe6e6e6);
			canvas.drawBitmap(scratchBitmap, 0, 0, bitmapPaint);
			// The stroke in progress is drawn over the bitmap until endStroke commits it.
			if (currentPath != null) {
				canvas.drawPath(currentPath, strokePaint);
			}
		}
	}

	@Override
	protected synchronized void onSizeChanged(int w, int h, int oh, int ow) {
		super.onSizeChanged(w, h, oh, ow);
		// The old bitmap is freed and a new one is made at the new size. The strokes are then
		// replayed, so the drawing survives a resize, but baseBitmap is not redrawn here.
		if (scratchBitmap != null && !scratchBitmap.isRecycled()) {
			scratchBitmap.recycle();
			scratchBitmap = null;
		}
		try {
			scratchBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
			canvas = new Canvas(scratchBitmap);
			for (Object object:strokes) {
				ScratchStroke stroke=(ScratchStroke)object;
				canvas.drawPath(stroke.path, stroke.paint);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			if (scratchCallback != null) {
				scratchCallback.onPullEnd();
			}
		}
	}
}
