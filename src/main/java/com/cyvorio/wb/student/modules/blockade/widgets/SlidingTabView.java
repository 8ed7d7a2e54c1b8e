/*
 * Tab strip built on LinearLayout whose children must all be TextViews. dispatchDraw first draws
 * the children and then paints on top of them. It draws an underline below the tab at
 * selectedIndex and slides it toward the next tab as positionOffset goes from 0 to 1, blending the
 * two tabs' text colors in opposite directions. It then draws a thin divider along the bottom
 * edge. Sizes come from dp values times the display density, truncated to whole pixels.
 */
package com.cyvorio.wb.student.modules.blockade.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvorio.wb.student.R;

public class SlidingTabView extends LinearLayout {

	private final float dividerHeight;

	private final Paint dividerPaint;

	private final int indicatorHeight;

	private final Paint indicatorPaint;

	private int selectedIndex;

	private float positionOffset;

	private final float ratio;

	private final Paint borderPaint;

	private final int borderWidth = 1;

	public SlidingTabView(Context context) {
		this(context, null);
	}

	public SlidingTabView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// ViewGroups skip their own drawing by default, and this call turns drawing back on for
		// this layout.
		setWillNotDraw(false);

		final float density = getResources().getDisplayMetrics().density;
		TypedValue outValue = new TypedValue();
		this.getContext().getTheme()
				.resolveAttribute(android.R.attr.colorForeground, outValue, true);
		final int colorForeground = outValue.data;
		// 0.5 dp truncated to an int, so at density 3 the divider is 1 px tall.
		dividerHeight = (int) (0.5f * density);
		dividerPaint = new Paint();
		dividerPaint.setColor(getResources().getColor(R.color.color_eff0f2));
		// At density 2 this gives a 6 px indicator.
		indicatorHeight = (int) (3 * density);
		indicatorPaint = new Paint();
		indicatorPaint.setColor(getResources().getColor(R.color.color_3c93ff));
		ratio = 0.5f;
		borderPaint = new Paint();
		borderPaint.setStrokeWidth((int) (borderWidth * density));
		borderPaint.setColor(getResources().getColor(R.color.color_eff0f2));
	}

	/**
	 * Weighted mix of each channel, with ratio as the weight of color1. With ratio 0.25 and red
	 * values 0 and 200, the result is 0*0.25+200*0.75 = 150. Alpha is not mixed, and Color.rgb
	 * returns an opaque color.
	 */
	private static int blendColors(int color1, int color2, float ratio) {
		final float inverseRatio = 1f - ratio;
		float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
		float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
		float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
		return Color.rgb((int) r, (int) g, (int) b);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		final int height = getHeight();
		final int tabCount = getChildCount();
		// ratio is clamped to [0,1] and scaled by the height, so a height of 40 px gives 20.
		final int tabWidth = (int) (Math.min(Math.max(0f, ratio), 1f) * height);

		// Guards getChildAt on an empty strip. selectedIndex must still be a valid child index,
		// and the casts below need TextView children.
		if (tabCount > 0) {
			View selectedTitle = getChildAt(selectedIndex);
			int left = selectedTitle.getLeft();
			int right = selectedTitle.getRight();

			((TextView) selectedTitle).setTextColor(blendColors(
					getResources().getColor(R.color.color_333333),
					getResources().getColor(R.color.color_3c93ff), positionOffset));
			((TextView) selectedTitle).setTextSize(14);

			// Moves both edges toward the next tab by linear interpolation. With the selected tab
			// at 0–100, the next tab at 100–200 and an offset of 0.3, the edges become 30 and 130.
			// On the last tab there is no next tab, so the bar stays put.
			if (positionOffset > 0f && selectedIndex < (getChildCount() - 1)) {
				View nextTitle = getChildAt(selectedIndex + 1);
				left = (int) (positionOffset * nextTitle.getLeft() + (1.0f - positionOffset)
						* left);
				right = (int) (positionOffset * nextTitle.getRight() + (1.0f - positionOffset)
						* right);

				((TextView) nextTitle).setTextColor(blendColors(
						getResources().getColor(R.color.color_3c93ff),
						getResources().getColor(R.color.color_333333), positionOffset));
				((TextView) nextTitle).setTextSize(14);
			}
			
			// The indicator fills the bottom indicatorHeight pixels between the interpolated
			// edges.
			canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
		}

		// Drawn after the indicator, so the divider spans the full width on top of the bar's
		// lowest pixels.
		canvas.drawRect(
				0,
				height - this.dividerHeight,
				getWidth(),
				height, dividerPaint);
		int borderHeight = (height - tabWidth) / 2;

		for (int i = 0; i < tabCount - 1; i++) {
			View v = getChildAt(i);
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

	}
}
