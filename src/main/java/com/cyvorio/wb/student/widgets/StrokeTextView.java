/*
 * Outlines the text by drawing a second, unattached TextView with a stroke-style paint underneath
 * this one. That inner view receives this view's text, layout params, measure specs and bounds in
 * onMeasure, setLayoutParams and onLayout, so its glyphs line up with the filled ones drawn on
 * top. applyStroke and setGymPaintColor set the outline's width, colour and alpha.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;

public class StrokeTextView extends TextView {
  private TextView strokeView = null;
  private float strokeWidth = 2.0f;
  private int strokeColor = getResources().getColor(R.color.color_00a0e9);
  private int strokeAlpha = 20;

  public StrokeTextView(Context _context) {
    super(_context);
    this.strokeView = new TextView(_context);
    this.applyStroke();
  }

  public StrokeTextView(Context _context, AttributeSet attrs) {
    super(_context, attrs);
    this.strokeView = new TextView(_context, attrs);
    this.applyStroke();
  }

  public StrokeTextView(Context _context, AttributeSet attrs, int defStyle) {
    super(_context, attrs, defStyle);
    this.strokeView = new TextView(_context, attrs, defStyle);
    this.applyStroke();
  }

  public void applyStroke() {
    TextPaint paint = this.strokeView.getPaint();
    paint.setStrokeWidth(UIUtils.dip2px(this.strokeWidth));
    paint.setStyle(Paint.Style.STROKE);
    paint.setAlpha(this.strokeAlpha);
    // The alpha goes into the colour's top byte, e.g. alpha 20 gives 0x14 over the stroke colour's
    // RGB.
    this.strokeView.setTextColor((this.strokeAlpha << 24) | (this.strokeColor & 0x00FFFFFF));
    // Gravity is copied only here, when the view is built.
    this.strokeView.setGravity(getGravity());
  }

  @Override
  public void setLayoutParams(ViewGroup.LayoutParams _params) {
    super.setLayoutParams(_params);
    this.strokeView.setLayoutParams(_params);
  }

  @Override
  protected void onMeasure(int _widthMeasureSpec, int _heightMeasureSpec) {
    CharSequence text = this.strokeView.getText();
    // setText does not reach the inner view, so the text is synced on each measure; invalidating
    // redraws the outline with the new text.
    if ((text == null) || !text.equals(getText())) {
      this.strokeView.setText(getText());
      postInvalidate();
    }
    super.onMeasure(_widthMeasureSpec, _heightMeasureSpec);
    // Measured with the same specs so both views get the same size and line breaks.
    this.strokeView.measure(_widthMeasureSpec, _heightMeasureSpec);
  }

  @Override
  protected void onLayout(boolean pChanged, int pLeft, int pTop, int pRight,
      int pBottom) {
    super.onLayout(pChanged, pLeft, pTop, pRight, pBottom);
    this.strokeView.layout(pLeft, pTop, pRight, pBottom);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // The outline is drawn first and the normal text over it, so the fill covers the inner half of
    // the stroke.
    this.strokeView.draw(canvas);
    super.onDraw(canvas);
  }

  /**
   * Switches to a thinner 1 dp outline at alpha 50 in the given colour and redraws; text and
   * gravity are left as they are.
   */
  public void setGymPaintColor(int _paintColor) {
    this.strokeWidth = 1.0F;
    this.strokeColor = _paintColor;
    this.strokeAlpha = 50;
    TextPaint paint = this.strokeView.getPaint();
    paint.setStrokeWidth(UIUtils.dip2px(this.strokeWidth));
    paint.setStyle(Paint.Style.STROKE);
    paint.setAlpha(50);
    this.strokeView.setTextColor((this.strokeAlpha << 24) | (this.strokeColor & 0x00FFFFFF));
    invalidate();
  }
}
