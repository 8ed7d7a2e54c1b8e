package com.cyvorio.wb.student.widgets;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * A point on the quadratic Bezier curve from the start point to the end point, bent towards the
 * control point.
 */
class PointEvaluator implements TypeEvaluator<Point> {
    final BazierImageView owner;
    final Point control;

    PointEvaluator(BazierImageView owner, Point control) {
        this.owner = owner;
        this.control = control;
    }

    @Override
    public Point evaluate(float t, Point start, Point end) {
        float u = 1 - t;
        int x = (int) (u * u * start.x + 2 * t * u * control.x + t * t * end.x);
        int y = (int) (u * u * start.y + 2 * t * u * control.y + t * t * end.y);
        return new Point(x, y);
    }
}
