/*
 * Draws the image's drawable and lays over it a translucent pie wedge in the progress colour for
 * the part of a 0–100 progress still to go. The wedge is clipped to the drawable's own pixels.
 * Drawing happens in an offscreen layer in a fixed order: the drawable, then a full-view opaque
 * mask with DST_IN, then a cached arc bitmap with SRC_ATOP. onSizeChanged sets the arc bounds and
 * drops the mask. setProgress turns progress into angles and marks the arc bitmap for rebuilding.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.solsabex.framework.log.Logger;
import com.cyvorio.wb.student.R;

/**
 * 圆形进度条控件
 */
public class RectProgressImage extends ImageView {
	/**
	 * Wedge angles in degrees, set by updateAngles; 0 is three o'clock and positive sweeps run
	 * clockwise.
	 */
	private float startAngle;
    private float sweepAngle;
    private RectF arcBounds;
    private Paint maskPaint = null;
	private Paint overlayPaint = null;
	private int progressColor = 0;
	private int borderWidth = 0;
	private float progress = 0;
	private Bitmap maskBitmap = null;
	private Bitmap progressBitmap = null;
	private boolean needsRedraw = true;

	public RectProgressImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RectProgressImageView);

		progressColor = a.getColor(R.styleable.RectProgressImageView_ripv_color, getResources().getColor(R.color.color_ffcc32));
		borderWidth = a.getDimensionPixelSize(R.styleable.RectProgressImageView_rc_borderWidth,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics()));
		progress = a.getInt(R.styleable.RectProgressImageView_rc_progress, 0);
		maskPaint = new Paint();
		// DST_IN keeps the layer's pixels only where the mask is opaque; SRC_ATOP below paints the
		// arc only over pixels the drawable left in the layer.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		maskPaint.setFilterBitmap(false);

		overlayPaint = new Paint();
		overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
		overlayPaint.setFilterBitmap(false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		try {
			// The offscreen layer makes the transfer modes combine with the drawable alone rather
			// than with whatever is already on the view's canvas.
			int sc= canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
			drawable.setBounds(0, 0, getWidth(), getHeight());
			drawable.draw(canvas);
			// The mask is cached and is rebuilt when the size changes.
			if (maskBitmap == null || maskBitmap.isRecycled()) {
				maskBitmap = createMaskBitmap(getWidth(), getHeight());
			}
			canvas.drawBitmap(maskBitmap, 0f, 0f, maskPaint);
			// needsRedraw starts true, so the first draw builds the arc bitmap. After that it is
			// rebuilt only after setProgress or a size change.
			if (needsRedraw) {
				progressBitmap = createArcBitmap(getWidth(), getHeight());
				needsRedraw = false;
			}
			canvas.drawBitmap(progressBitmap, 0f, 0f, overlayPaint);
			canvas.restoreToCount(sc);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Bitmap createMaskBitmap(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		RectF rect = new RectF(0, 0, width, height);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawRect(rect, paint);
		return bitmap;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		float delX = this.getPaddingLeft() + this.getPaddingRight();
		float delY = this.getPaddingBottom() + this.getPaddingTop();
		// The arc bounds are the padded content area grown by 40 px on every side; with no
		// padding, a 200 × 200 view gives (-40, -40, 240, 240).
		float x = (float) (this.getPaddingLeft() - 40);
		float y = (float) (this.getPaddingTop() - 40);
		float x1 = (float) (w - delX + this.getPaddingLeft()+40);
		float y1 = (float) (h - delY + this.getPaddingTop()+40);
		this.arcBounds = new RectF(x, y, x1, y1);
		maskBitmap = null;
		needsRedraw = true;
	}
	private Bitmap createArcBitmap(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(progressColor);
		paint.setAlpha(160);
		Logger.log("RectArc", startAngle + "," + sweepAngle);
		// useCenter true makes a pie wedge, and alpha 160 keeps the image visible through it.
		canvas.drawArc(arcBounds, startAngle, sweepAngle, true, paint);
		return bitmap;
	}
	
	
	public void setProgress(float p) {
		Logger.log("RectProgress", p + "");
		this.progress = p;
		needsRedraw = true;
		// 3.6 degrees per unit puts progress on a 0 to 100 scale; 25 becomes 90 degrees.
		updateAngles(3.6f * p);
		refresh();
	}
	
	private void refresh() {
		invalidate();
		requestLayout();
	}
	
	private void updateAngles(float p) {
		// Both branches give a sweep of 360 - p that ends at 270 degrees (twelve o'clock), so the
		// uncovered part grows clockwise from twelve. For p = 90, start 360 wraps to 0 with sweep
		// 270; for p = 360 (progress 100), the sweep is 0.
		this.startAngle = 270 + p;
		if (startAngle >= 360) {
			this.startAngle -= 360;
			this.sweepAngle = 270 - startAngle;
		} else {
			this.sweepAngle = 360 - p;
		}
		// At zero progress the sweep is forced to 0 instead of 360, so no wedge is drawn at all.
		if (p == 0) {
			this.sweepAngle = 0;
		}
	}
}
