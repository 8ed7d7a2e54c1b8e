package com.cyvorio.wb.student.widgets.WaveView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water in a square or circle whose level (0 to 1) shows the time left.
 */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ShapeType shapeType = ShapeType.SQUARE;
    private int rangeTop;
    private int rangeBottom;
    private int waveWidth;
    private int waveHeight;
    private float level = 1f;

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    /**
     * The water moves between these y values: full at top, empty at bottom.
     */
    public void setWaveRange(int top, int bottom) {
        rangeTop = top;
        rangeBottom = bottom;
        invalidate();
    }

    public void setWaveSize(int width, int height) {
        waveWidth = width;
        waveHeight = height;
        invalidate();
    }

    public void setWaterColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setWaterLevel(float level) {
        this.level = Math.max(0f, Math.min(1f, level));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = waveWidth > 0 ? waveWidth : getWidth();
        int bottom = rangeBottom > 0 ? rangeBottom : getHeight();
        float top = bottom - (bottom - rangeTop) * level;
        if (shapeType == ShapeType.CIRCLE) {
            canvas.save();
            canvas.clipRect(0, top, width, bottom);
            float radius = Math.min(width, waveHeight > 0 ? waveHeight : getHeight()) / 2f;
            canvas.drawCircle(width / 2f, bottom - radius, radius, paint);
            canvas.restore();
        } else {
            canvas.drawRect(new RectF(0, top, width, bottom), paint);
        }
    }
}
