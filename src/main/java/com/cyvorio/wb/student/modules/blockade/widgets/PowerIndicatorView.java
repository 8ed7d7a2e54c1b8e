/*
 * Draws a vertical bar whose fill rises from the bottom with progress/maxProgress, plus a score
 * label that rides on the fill line. onDraw layers the frame bitmap, a fill clipped to the current
 * level, the label and finally the base bitmap; the geometry comes from fixed dp constants
 * converted to pixels once per class. setLevel stores maxProgress and, when the level changes,
 * starts a 1.5-second decelerating 0-to-1 animation with PowerIndicatorUpdateListener and
 * PowerIndicatorAnimatorListener attached. Progress only counts while level is positive and is
 * clamped to maxProgress for drawing.
 */
package com.cyvorio.wb.student.modules.blockade.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.ValueAnimator;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;

public class PowerIndicatorView extends View {

	private Bitmap baseBitmap;
	private Bitmap frameBitmap;
	private Bitmap fillBitmap;
	private Bitmap scoreBadgeBitmap;
	private Bitmap badgeBitmap;
	private Rect drawRect = new Rect();

	private static final int marginTop = UIUtils.dipToPx(15);
	private static final int barHeight = UIUtils.dipToPx(45);

	private static final int barWidth = UIUtils.dipToPx(50);//进度界面的宽度
	private static final int barMaxHeight = UIUtils.dipToPx(134);//最大进度高度（最大积分的高度）
	private Paint textPaint;
	private int fillHeight;// 填充图片部分的高度

	private static final int marginSide = UIUtils.dipToPx(5);
	private int maxProgress;

	public PowerIndicatorView(Context context) {
		super(context);
		init();
	}

	public PowerIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PowerIndicatorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		fillBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.power_bar_fill);
		baseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pk_progress_bg);
		frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pk_progress_stroke);
		scoreBadgeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pk_progress_num_bg);
		badgeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pk_progress_num_next);

		// The fill bitmap's height scaled to the bar width, less 1dp; a 100x40 bitmap and a 150px
		// bar give 60px minus 1dp.
		fillHeight = barWidth * fillBitmap.getHeight() / fillBitmap.getWidth() - UIUtils.dipToPx(1) ;

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(UIUtils.dipToPx(9));
	}

	private void drawBase(Canvas canvas) {
		int left = (getWidth() - barWidth) / 2;
		// Anchored to the view's bottom while the fill is placed from the top at marginTop +
		// barHeight; the two line up because onMeasure fixes the height to marginTop + barHeight +
		// barMaxHeight.
		int top = getHeight() - barMaxHeight;
		canvas.drawBitmap(baseBitmap, left, top, null);
	}

	/**
	 * Draws the image section, then a yellow block down to the bar bottom, both inset by 4dp; with
	 * isInitView false it only sets drawRect and draws nothing.
	 */
	private void drawFill(Canvas canvas, boolean isInitView) {
		//填充图片部分
		int left = (getWidth() - barWidth) / 2;
		int margin = UIUtils.dipToPx(4);
		drawRect.set(left + margin, barHeight + marginTop + margin,
				left + barWidth - margin, barHeight + fillHeight + marginTop);
		if (isInitView) {
			canvas.drawBitmap(fillBitmap, null, drawRect, null);
		}

		//黄色部分
		drawRect.set(left + margin, barHeight + fillHeight + marginTop,
				left + barWidth - margin,  barHeight + barMaxHeight + marginTop);
		if (isInitView) {
			Paint paint = new Paint();
			paint.setColor(Color.parseColor("#ffdd3c"));
			canvas.drawRect(drawRect,paint);
		}
	}

	private void drawFrame(Canvas canvas) {
		int left = (getWidth() - barWidth) / 2;
		int top = getHeight() - barMaxHeight;
		canvas.drawBitmap(frameBitmap, left, top, null);
	}

	int level = 0;
	int progress = 0;

	private void drawScoreLabel(Canvas canvas) {
		int width = UIUtils.dipToPx(60);
		int height = scoreBadgeBitmap.getHeight();

		int finaProgress = level > 0 ? progress : 0;
		// The clamp keeps the label on the bar when progress exceeds maxProgress, while the text
		// below still shows the real value.
		if (finaProgress > maxProgress) finaProgress = maxProgress;
		// A maxProgress of 0 (no energy data yet) draws as no progress. Example: progress 30 of
		// 60 puts the label 30 * 134 / 60 = 67dp above the bar bottom.
		int top = marginTop + barHeight + barMaxHeight - (maxProgress > 0 ? finaProgress * barMaxHeight / maxProgress : 0);
		// Keeps the label from dropping below the bar bottom: at zero progress its centre sits
		// half a label height above the bottom, so the whole badge stays inside.
		if (top > marginTop + barHeight + barMaxHeight - height/2) top = marginTop + barHeight + barMaxHeight - height/2;
		int left = (getWidth() + barWidth) / 2 + UIUtils.dipToPx(5);

		//刻度背景图
		drawRect.set(left, top - height / 2, left + width + UIUtils.dipToPx(10), top + height / 2);
		canvas.drawBitmap(scoreBadgeBitmap, null, drawRect, null);

		//积分数
		textPaint.setTypeface(Typeface.DEFAULT);
		// The width of "H" stands in for the text height when centring the text vertically on top.
		float textHeight = textPaint.measureText("H");
		textPaint.setColor(Color.WHITE);
		canvas.drawText(progress+"/"+maxProgress, left + UIUtils.dipToPx(12), top + textHeight / 2, textPaint);
		// Over the maximum, the same text is drawn again in bold red but clipped to the width of
		// the progress digits, so only the numerator turns red.
		if(progress>maxProgress){
			canvas.save();
			textPaint.setColor(0xFFFC645C);
			// The bold typeface stays on textPaint until the colour and typeface are reset
			// above.
			textPaint.setTypeface(Typeface.DEFAULT_BOLD);
			float curTextWidth = textPaint.measureText(progress+"");
			canvas.clipRect(left + UIUtils.dipToPx(12) , top - textHeight / 2 - UIUtils.dipToPx(2), left + UIUtils.dipToPx(12) + curTextWidth, top + textHeight / 2+ UIUtils.dipToPx(2));
			canvas.drawText(progress+"/"+maxProgress, left + UIUtils.dipToPx(12), top + textHeight / 2, textPaint);
			canvas.restore();
		}

		//右侧指示图标
		int curTextWidth = UIUtils.dipToPx(2);
		drawRect.set(left + width  - badgeBitmap.getWidth() - curTextWidth + UIUtils.dipToPx(5), top - badgeBitmap.getHeight() / 2,
				left + width - curTextWidth + UIUtils.dipToPx(5), top + badgeBitmap.getHeight() / 2);
		canvas.drawBitmap(badgeBitmap, null, drawRect, null);
	}

	private void drawClipFill(Canvas canvas) {
		int finaProgress = level > 0 ? progress : 0;
		if (finaProgress > maxProgress) finaProgress = maxProgress;

		int left = (getWidth() - barWidth) / 2;
		// Clipping to this top down to the bar bottom before drawFill(true) reveals only the lower
		// part, so half progress shows the bottom half of the fill.
		int top = marginTop + barHeight + barMaxHeight - (maxProgress > 0 ? finaProgress * barMaxHeight / maxProgress : 0);
		drawRect.set(left, top, left + barWidth, barHeight + marginTop + barMaxHeight);
		canvas.save();
		canvas.clipRect(drawRect);
		drawFill(canvas, true);
		canvas.restore();
	}

	@Override
	protected int getSuggestedMinimumHeight() {
		return marginTop + barHeight + barMaxHeight;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The base is drawn last, so it sits over the fill and the label.
		super.onDraw(canvas);
		drawFill(canvas, false);
		drawFrame(canvas);
		drawClipFill(canvas);
		drawScoreLabel(canvas);
		drawBase(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width follows the parent's spec, but height always equals the suggested minimum,
		// ignoring heightMeasureSpec.
		setMeasuredDimension(
				getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getSuggestedMinimumHeight());
	}


	public void setLevel(int level, int maxProgress) {
		// maxProgress takes effect on the next draw even when the level is unchanged; calling
		// again with the same level starts no animation.
		this.maxProgress = maxProgress;
		if (this.level != level) {
			this.level = level;
			ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
			anim.addUpdateListener(new PowerIndicatorUpdateListener(this));
			anim.addListener(new PowerIndicatorAnimatorListener(this));
			anim.setInterpolator(new DecelerateInterpolator());
			anim.setDuration(1500);
			anim.start();
		}
	}
}
