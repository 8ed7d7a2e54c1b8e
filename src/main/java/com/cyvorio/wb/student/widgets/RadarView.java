/*
 * Draws a radar display: four concentric rings and a crosshair, random dots that appear in batches
 * as ticks build up, and a sweep-gradient disc that turns one degree per tick. computeLayout
 * derives the ring radii and the square side from the layout width. initPaints must run after it,
 * because the sweep shader is centred on that side. advanceRotation adds a tick, rebuilds the
 * rotation matrix and invalidates. start schedules a RadarTask every 5 ms, and stop cancels the
 * timer and resets the tick count.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common.RandomUtil;

import java.util.Timer;
import java.util.TimerTask;

public class RadarView extends FrameLayout {

    /**
     * The matrix is rebuilt from scratch rather than rotated again, so the angle is exactly
     * direction × elapsedTicks degrees, e.g. 90 degrees after 90 ticks with direction 1; counts
     * past 360 simply wrap visually.
     */
    final void advanceRotation() {
        elapsedTicks++;
        rotateMatrix = new Matrix();
        rotateMatrix.preRotate(direction * elapsedTicks, size / 2, size / 2);
        invalidate();
    }

    Handler handler = new RadarHandler(this);

    private float quarterRadius;
    private float halfRadius;
    private float threeQuarterRadius;
    private float fullRadius;
    /**
     * Side of the square view: the outer ring's diameter plus 10 px, leaving 5 px around the outer
     * ring; it stays 0 until computeLayout runs.
     */
    private float size;

    /**
     * Dot offsets from the centre, paired by index; onDraw reads pointY at every index of pointX,
     * so both arrays must be the same length.
     */
    private int[] pointX;
    private int[] pointY;

    private Paint centerPaint;
    private Paint ringPaint;
    private Paint sweepPaint;
    private Paint pointPaint;
    private Paint highlightPaint;

    private Matrix rotateMatrix;

    private Shader shader;

    private Timer timer = new Timer();
    /**
     * A TimerTask can be scheduled only once, so start() makes a new one after stop().
     */
    private TimerTask timerTask = new RadarTask(this);

    private int elapsedTicks = 0;

    private int direction = 1;//默认向右转

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TaskRunner.postDelayed(new RadarStartRunnable(this), 100);
    }

    /**
     * 初始化原点和各环的半径
     */
    final void computeLayout() {
        // Needs layout params to be set already. Radii come from integer division of the width,
        // e.g. width 200 gives rings of 50, 100, 150 and 200 and a side of 410.
        int w = getLayoutParams().width;
        quarterRadius = w / 4;
        halfRadius = w / 2;
        threeQuarterRadius = 3 * w / 4;
        fullRadius = w;

        size = 2 * fullRadius + 10;
        // 随机点的坐标
        pointX = RandomUtil.randomInts(15, (int) threeQuarterRadius);
        pointY = RandomUtil.randomInts(15, (int) threeQuarterRadius);
    }

    final void initPaints() {
        setBackgroundColor(Color.TRANSPARENT);

        highlightPaint = new Paint();
        highlightPaint.setStrokeWidth(5f);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(getResources().getColor(R.color.color_00a0e9));

        ringPaint = new Paint();
        ringPaint.setStrokeWidth(3f);
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(getResources().getColor(R.color.color_009966));

        centerPaint = new Paint();
        centerPaint.setStrokeWidth(5f);
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(getResources().getColor(R.color.color_009999));

        sweepPaint = new Paint();
        sweepPaint.setColor(getResources().getColor(R.color.color_99CC99));
        sweepPaint.setAntiAlias(true);
        // Centred on size / 2, so size must already be set; the colour fades from transparent to
        // the sweep colour around the circle, and the whole gradient turns with the matrix.
        shader = new SweepGradient(size / 2, size / 2, Color.TRANSPARENT, getResources().getColor(R.color.color_99CC99));
        sweepPaint.setShader(shader);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(getResources().getColor(R.color.color_66cc99));
        pointPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: the view is always size × size, which is 0 × 0 before
        // computeLayout runs.
        setMeasuredDimension((int) size, (int) size);
    }

    public void start() {
        if (timer == null) {
            timer = new Timer();
            timerTask = new RadarTask(this);
        }
        // Starts at once and repeats every 5 ms. A Timer refuses a task that is already scheduled,
        // so each start must be followed by stop before it is called again; stop nulls the timer
        // so that the next start builds a fresh timer and task.
        timer.schedule(timerTask, 0, 5);
    }

    public void stop() {
        // Resetting the count hides the dots again and restarts their reveal on the next start.
        elapsedTicks = 0;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDraw(Canvas c) {

        c.drawCircle(size / 2, size / 2, quarterRadius, ringPaint);
        c.drawCircle(size / 2, size / 2, halfRadius, ringPaint);
        c.drawCircle(size / 2, size / 2, threeQuarterRadius, ringPaint);
        c.drawCircle(size / 2, size / 2, fullRadius, ringPaint);

        // 横线
        c.drawLine(size / 2 - fullRadius, size / 2, size / 2 + fullRadius, size / 2, ringPaint);

        // 垂线
        c.drawLine(size / 2, size / 2 - fullRadius, size / 2, size / 2 + fullRadius, ringPaint);

        // Dots appear in batches as ticks pass: two after 100, two more after 200, three after
        // 300, two after 500 and the rest after 800. They are drawn before the rotation, so they
        // stay still.
        if (elapsedTicks > 100) {
            for (int i = 0; i < 2; i++) {
                c.drawCircle(size / 2 + pointX[i], size / 2 + pointY[i], 4, pointPaint);
            }
        }

        if (elapsedTicks > 200) {
            for (int i = 2; i < 4; i++) {
                c.drawCircle(size / 2 + pointX[i], size / 2 + pointY[i], 4, pointPaint);
            }
        }

        if (elapsedTicks > 300) {
            for (int i = 4; i < 7; i++) {
                c.drawCircle(size / 2 + pointX[i], size / 2 + pointY[i], 4, pointPaint);
            }
        }

        if (elapsedTicks > 500) {
            for (int i = 7; i < 9; i++) {
                c.drawCircle(size / 2 + pointX[i], size / 2 + pointY[i], 4, pointPaint);
            }
        }

        if (elapsedTicks > 800) {
            for (int i = 9; i < pointX.length; i++) {
                c.drawCircle(size / 2 + pointX[i], size / 2 + pointY[i], 4, pointPaint);
            }
        }

        // The rotation affects only the sweep disc drawn after it; it is null until the first
        // advanceRotation, so the first frames show the sweep unrotated.
        if (rotateMatrix != null) {
            c.concat(rotateMatrix);
        }
        c.drawCircle(size / 2, size / 2, fullRadius, sweepPaint);

        super.onDraw(c);
    }

    /**
     * 设置方向
     *
     * @param direction 1 或 -1
     */
    public void setDirection(int direction) {
        // Only 1 (clockwise on screen) and -1 (counter-clockwise) are allowed, because the value
        // multiplies the rotation angle.
        if (direction != -1 && direction != 1) {
            throw new IllegalArgumentException("Use @RADAR_DIRECTION constants only!");
        }
        this.direction = direction;
    }

}
