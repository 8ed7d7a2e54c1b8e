/*
 * After the list draws its rows, this view draws a copy of the row for the group that the top
 * visible row belongs to, over the list's top edge. The copy is built through the wrapper's
 * getGroupView. It is cached together with its group number and rebuilt only when the top group
 * changes. When the next group row moves up under the copy, the copy is drawn shifted upward by
 * the overlap, so the new row appears to push it out.
 */
package com.cyvorio.wb.student.widgets.fgelv;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An expandable list whose current group row floats at the top while its children scroll under
 * it; the next group row pushes it out.
 */
public class FloatingGroupExpandableListView extends ExpandableListView {

    private ExpandableGroupWrapper adapter;
    private View floatingView;
    /**
     * -1 means no copy is cached; setAdapter resets it so a view built for an old adapter is not
     * reused.
     */
    private int floatingGroup = -1;

    public FloatingGroupExpandableListView(Context context) {
        super(context);
    }

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ExpandableGroupWrapper adapter) {
        this.adapter = adapter;
        floatingView = null;
        floatingGroup = -1;
        // The cast selects ExpandableListView's own setAdapter overload instead of recursing into
        // this one.
        super.setAdapter((ExpandableListAdapter) adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (adapter == null || getChildCount() == 0) {
            return;
        }
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(packed);
        // Nothing floats when the top row is in no group, or when it is a group row whose top is
        // still at or below the padding, because the real row is then fully visible.
        if (group < 0 || getPackedPositionType(packed) == PACKED_POSITION_TYPE_GROUP
                && getChildAt(0).getTop() >= getPaddingTop()) {
            return;
        }
        // The old view is passed as convertView, then measured at the list's inner width and its
        // own natural height.
        if (floatingView == null || floatingGroup != group) {
            floatingView = adapter.getGroupView(group, isGroupExpanded(group), floatingView, this);
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
                    MeasureSpec.EXACTLY);
            floatingView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            floatingView.layout(0, 0, floatingView.getMeasuredWidth(), floatingView.getMeasuredHeight());
            floatingGroup = group;
        }
        int offset = 0;
        // Finds the first group row below the top. If that row's top is above the copy's bottom,
        // offset becomes negative: with a copy 50 high, padding 0 and the next group's top at 30,
        // offset is -20, so the copy slides up by 20.
        for (int i = 1; i < getChildCount(); i++) {
            long next = getExpandableListPosition(getFirstVisiblePosition() + i);
            if (getPackedPositionType(next) == PACKED_POSITION_TYPE_GROUP) {
                int top = getChildAt(i).getTop();
                if (top < floatingView.getHeight() + getPaddingTop()) {
                    offset = top - floatingView.getHeight() - getPaddingTop();
                }
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        drawChild(canvas, floatingView, getDrawingTime());
        canvas.restore();
    }
}
