/*
 * Models one flake that moves along a straight line from its start point to its end point. A value
 * animator runs from 0 to 1, and its listeners write the flake's position, alpha, rotation and
 * visibility. SnowFall creates flakes, calls draw on each frame, and prunes flakes that are
 * invisible or out of bounds.
 */
package com.cyvorio.wb.student.modules.blockade.widgets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 使每个雪花都是一个对象
 */
class Snowflake {
    final SnowFall owner;
    Point position;
    int alpha;
    private float scale;
    private Paint paint;
    int rotation;
    boolean visible;
    PathMeasure pathMeasure;
    private Path path;
    private Bitmap bitmap;

    /**
     * 产生一个雪花对象，参照起始点和终止点确定位置
     */

    public Snowflake(SnowFall owner, Bitmap bm, Point p1,
                     Point p2) {
        this.owner = owner;
        // Filled in by SnowflakeUpdateListener; until the first update the flake sits at (0,0).
        position = new Point();
        alpha = 255;
        scale = 1;
        rotation = 0;
        visible = true;
        bitmap = bm;
        path = new Path();
        path.moveTo(p1.x, p1.y);
        path.lineTo(p2.x, p2.y);
        pathMeasure = new PathMeasure(path, false);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The scale is 1 minus a random value below 0.9, so it falls between just above 0.1 and 1.
        scale = 1 - (float) (Math.random() * 0.9);
        // Started from the constructor, so a flake moves as soon as it is created.
        startAnimation();
    }

    private void startAnimation() {
        float length = pathMeasure.getLength();
        ValueAnimator flakeValue = ValueAnimator.ofFloat(0.0f, 1.0f);
        flakeValue.setInterpolator(new LinearInterpolator());
        // The duration is a random value below 5000 ms. A duration near 0 ends almost at once, and
        // the end listener then marks the flake invisible.
        flakeValue.setDuration((long) (Math.random() * 5000));
        flakeValue.addUpdateListener(new SnowflakeUpdateListener(this, length));
        flakeValue.addListener(new SnowflakeAnimatorListener(this));
        flakeValue.start();
    }

    public Point getPosition() {
        return position;
    }

    /**
     * 在每次画之前必须确定雪花位置，同时增加旋转动画
     *
     * @param canvas
     */
    public void draw(Canvas canvas) {
        paint.setAlpha(alpha);
        canvas.save();
        // The rotation pivots on the bitmap's top-left corner, which is where the flake's position
        // places it. Save and restore keep the turn from affecting the next flake drawn.
        canvas.rotate(rotation, position.x, position.y);

        canvas.drawBitmap(bitmap, position.x, position.y, paint);

        canvas.restore();
    }

    public boolean isVisible() {
        return visible;
    }

}
