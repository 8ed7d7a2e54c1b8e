package com.cyvorio.wb.student.widgets.dragsort;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

/**
 * A grid whose items can be put in another order: holding an item for dragResponseMS picks it up,
 * a copy follows the finger, and the items move aside as it passes over them. The adapter must be
 * a DragSortListener.
 */
public class DragGridView extends GridView {

    private long dragResponseMS = 1000;
    private int dragPosition = INVALID_POSITION;
    private Bitmap dragBitmap;
    /**
     * The dragged copy is drawn a little see-through.
     */
    private final Paint dragPaint = new Paint();

    {
        dragPaint.setAlpha(200);
    }
    private float touchX;
    private float touchY;
    private float downX;
    private float downY;
    private float offsetX;
    private float offsetY;
    private final Runnable startDragTask = new Runnable() {
        @Override
        public void run() {
            startDrag();
        }
    };

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragResponseMS(long dragResponseMS) {
        this.dragResponseMS = dragResponseMS;
    }

    private DragSortListener getSortListener() {
        return (DragSortListener) getAdapter();
    }

    private void startDrag() {
        View item = getChildAt(dragPosition - getFirstVisiblePosition());
        if (item == null) {
            dragPosition = INVALID_POSITION;
            return;
        }
        dragBitmap = Bitmap.createBitmap(Math.max(1, item.getWidth()), Math.max(1, item.getHeight()),
                Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(dragBitmap));
        offsetX = touchX - item.getLeft();
        offsetY = touchY - item.getTop();
        getSortListener().setHiddenPosition(dragPosition);
        invalidate();
    }

    private void stopDrag() {
        removeCallbacks(startDragTask);
        if (dragBitmap != null) {
            dragBitmap = null;
            getSortListener().setHiddenPosition(-1);
        }
        dragPosition = INVALID_POSITION;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        touchX = ev.getX();
        touchY = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragPosition = pointToPosition((int) touchX, (int) touchY);
                downX = touchX;
                downY = touchY;
                if (dragPosition != INVALID_POSITION) {
                    if (dragResponseMS <= 0) {
                        startDrag();
                    } else {
                        postDelayed(startDragTask, dragResponseMS);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragBitmap != null) {
                    int position = pointToPosition((int) touchX, (int) touchY);
                    if (position != INVALID_POSITION && position != dragPosition) {
                        getSortListener().onItemMove(dragPosition, position);
                        getSortListener().setHiddenPosition(position);
                        dragPosition = position;
                    }
                    invalidate();
                    return true;
                }
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(touchX - downX) > slop || Math.abs(touchY - downY) > slop) {
                    removeCallbacks(startDragTask);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragBitmap != null;
                stopDrag();
                if (wasDragging) {
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, touchX - offsetX, touchY - offsetY, dragPaint);
        }
    }
}
