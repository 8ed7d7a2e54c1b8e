/*
 * An ImageView that flies across its parent. Callers set start and end points, then
 * playFlyAnimation moves this view along a path bent through a control point above the start. At
 * the same time a second view, goods, spins and grows from 20% to full scale. Each update of the
 * path animator calls onAnimationUpdate, which moves this view with setX and setY. Both points
 * must be set first or nothing plays, and size, in dp, fixes a square measured size.
 */
package com.cyvorio.wb.student.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

@TargetApi(11)
public class BazierImageView extends ImageView implements ValueAnimator.AnimatorUpdateListener {
    public int size = 20;

    protected Paint paint;
    protected Context context;
    protected Point startPoint;
    protected Point endPoint;
    protected int halfSize;


    public BazierImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
    }

    public BazierImageView(Context context, int size) {
        this(context, null);
        // Set after the chained constructor so the next measure pass uses it.
        this.size = size;
    }

    public BazierImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setStartPosition(Point startPoint) {
        // Mutates the caller's Point, lifting it 10 px before storing that same object.
        startPoint.y -= 10;
        this.startPoint = startPoint;
    }

    public void setEndPosition(Point endPoint) {
        this.endPoint = endPoint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs; e.g. size 20 at 480 dpi gives a 60 px square and halfSize
        // 30.
        int msize = (int) dpToPx(size, context);
        setMeasuredDimension(msize, msize);
        halfSize = msize / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void playFlyAnimation(BazierImageView goods, final FlyEndCallback callback, final int source, final int id, final int count) {
        if (startPoint == null || endPoint == null) {
            return;
        }

        // The control point sits midway in x and 100 dp above the start, so the path arcs upward.
        Point pointControl = new Point((startPoint.x + endPoint.x) / 2, (int) (startPoint.y - dpToPx(100, context)));
        ValueAnimator translateAnimator = ValueAnimator.ofObject(new PointEvaluator(this, pointControl), startPoint, endPoint);
        translateAnimator.addUpdateListener(this);
        translateAnimator.setDuration(1000);
        // FlyAnimListener gets the callback and the source, id and count values unchanged.
        translateAnimator.addListener(new FlyAnimListener(this, callback, source, id, count));
        translateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator rotationX = ObjectAnimator.ofFloat(goods, "rotationX", 0, 360);
        ObjectAnimator rotationY = ObjectAnimator.ofFloat(goods, "rotationY", 0, 360);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(goods, "scaleX", 0.2f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(goods, "scaleY", 0.2f, 1);
        AnimatorSet rotationAnimatorSet = new AnimatorSet();
        rotationAnimatorSet.setDuration(1000);
        rotationAnimatorSet.playTogether(rotationX, rotationY, scaleX, scaleY);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(rotationAnimatorSet, translateAnimator);
        set.start();

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Point point = (Point) animation.getAnimatedValue();
        this.setX(point.x);
        this.setY(point.y);
        invalidate();
    }

    //把dp转换成px
    public static float dpToPx(float dp, Context context) {
        // Scales by densityDpi/160: 10 dp at 320 dpi is 20 px.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }
}
