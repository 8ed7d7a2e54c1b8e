/*
 * Draws fifty short dashes spaced evenly around the view's rectangular border; each call to
 * advanceTicks moves them one step clockwise. Each tick holds a position from 0 to 99, its
 * percentage of the perimeter. drawTick turns that into a distance along the border, and
 * locatePoint maps the distance to an edge and an offset, starting at the top centre and going
 * clockwise. drawTick then strokes a round-capped dash there, inset by half a stroke.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;

import java.util.ArrayList;
import java.util.List;

public class SquareProgressView extends View {
  private float strokeWidth = 2.0f;
  /**
   * Stroke width in pixels; locatePoint refreshes it from the dp value on every call.
   */
  private float strokePx = 0;
  private Paint paint;
  private float tickGap = 1.0f;

  /**
   * Holds only SquareTick objects; onDraw and advanceTicks cast each element to that type.
   */
  private List ticks = new ArrayList();

  public SquareProgressView(Context _context, AttributeSet _attrs,
      int _defStyle) {
    super(_context, _attrs, _defStyle);
    this.initialize(_context);
  }

  public SquareProgressView(Context _context, AttributeSet _attrs) {
    super(_context, _attrs);
    this.initialize(_context);
  }

  public SquareProgressView(Context _context) {
    super(_context);
    this.initialize(_context);
  }

  private void initialize(Context _context) {
    this.paint = new Paint();
    this.paint.setColor(_context.getResources().getColor(
        R.color.color_7F99CC));
    this.paint.setStrokeWidth(UIUtils.dip2px(this.strokeWidth));
    this.paint.setAntiAlias(true);
    this.paint.setStyle(Style.STROKE);
    this.paint.setStrokeCap(Cap.ROUND);
    this.createTicks();

    this.strokePx = UIUtils.dip2px(this.strokeWidth);
  }

  // 产生若干的条
  private void createTicks() {
    // Fifty ticks at even positions 0 to 98, two percent of the perimeter apart.
    for (int index = 0; index < 100; index += 2) {
      SquareTick newTick = new SquareTick(this);
      newTick.position = index;
      this.ticks.add(newTick);
    }
  }

  private void drawTick(Canvas _canvas, SquareTick _tick) {
    // Perimeter minus one stroke width. For example, a 200 × 100 canvas with a 4 px stroke gives
    // 596, so position 50 lies 298 px along.
    float totalLength = _canvas.getWidth() + _canvas.getHeight()
        + _canvas.getHeight() + _canvas.getWidth() - this.strokePx;
    Path path = new Path();
    EdgePoint point = this.locatePoint(totalLength / 100f * Float.valueOf(String.valueOf(_tick.position)), _canvas);

    if (point.edge == Edge.TOP) {
      // Each dash is tickGap plus one stroke long and sits half a stroke in from the edge, so the
      // full stroke width stays inside the canvas.
      path.moveTo(point.offset - this.tickGap - this.strokePx,
          this.strokePx / 2);

      path.lineTo(point.offset, this.strokePx / 2);

      _canvas.drawPath(path, this.paint);
    }
    if (point.edge == Edge.RIGHT) {
      path.moveTo(_canvas.getWidth() - this.strokePx / 2, point.offset
          - this.tickGap);

      path.lineTo(_canvas.getWidth() - this.strokePx / 2, this.strokePx
          + point.offset);

      _canvas.drawPath(path, this.paint);
    }
    if (point.edge == Edge.BOTTOM) {
      path.moveTo(point.offset - this.tickGap - this.strokePx,
          _canvas.getHeight() - this.strokePx / 2);

      path.lineTo(point.offset, _canvas.getHeight() - this.strokePx / 2);

      _canvas.drawPath(path, this.paint);
    }
    if (point.edge == Edge.LEFT) {
      path.moveTo(this.strokePx / 2, point.offset - this.tickGap
          - this.strokePx);

      path.lineTo(this.strokePx / 2, point.offset);

      _canvas.drawPath(path, this.paint);
    }
  }

  @Override
  protected void onDraw(Canvas _canvas) {
    super.onDraw(_canvas);
    for (int index = 0; index < this.ticks.size(); index++) {
      this.drawTick(_canvas, ((SquareTick) this.ticks.get(index)));
    }
  }

  public void advanceTicks() {
    for (SquareTick tick : (List<SquareTick>) this.ticks) {
      // All ticks move together, so they stay two positions apart; wrapping at 100 keeps every
      // position in 0 to 99.
      tick.position++;
      if (tick.position >= 100) {
        tick.position = 0;
      }
    }

    this.invalidate();
  }

  /**
   * The walk goes clockwise from the top centre: up to width / 2 (integer division) along the top,
   * then the right edge, then the bottom with the offset counted from the right, then the left
   * with the offset counted from the bottom, and finally the top from the left. Continuing the
   * example, 298 passes the top half (100) and the right edge (100), leaving 98, which lands on
   * the bottom at offset 200 - 98 = 102.
   */
  public EdgePoint locatePoint(float distance, Canvas canvas) {
    EdgePoint point = new EdgePoint(this);
    this.strokePx = UIUtils.dip2px(this.strokeWidth);
    if (distance > canvas.getWidth() / 2) {
      distance -= canvas.getWidth() / 2;
      if (distance > canvas.getHeight()) {
        distance -= canvas.getHeight();
        if (distance > canvas.getWidth()) {
          distance -= canvas.getWidth();
          if (distance > canvas.getHeight()) {
            distance -= canvas.getHeight();
            if (distance == canvas.getWidth() / 2) {
              point.edge = Edge.TOP;
              point.offset = canvas.getWidth() / 2;
            } else {
              point.edge = Edge.TOP;
              point.offset = this.strokePx + distance;
            }
          } else {
            point.edge = Edge.LEFT;
            point.offset = canvas.getHeight() - distance;
          }
        } else {
          point.edge = Edge.BOTTOM;
          point.offset = canvas.getWidth() - distance;
        }
      } else {
        point.edge = Edge.RIGHT;
        point.offset = this.strokePx + distance;
      }
    } else {
      point.edge = Edge.TOP;
      point.offset = (canvas.getWidth() / 2) + distance;
    }

    return point;
  }
}
