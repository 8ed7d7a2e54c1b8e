package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;

/**
 * Two stacked panes: the first child (e.g. a question's text) on top, 260dp high, and the second
 * child (its sub-questions) below it. A button on the edge between them expands the top pane to
 * nearly the full height, and a second tap brings it back.
 */
public class FramesetLayout extends FrameLayout {

    View topView;
    View contentView;
    ImageView toggleIcon;
    boolean expanded;
    /**
     * Until the first toggle, each measure gives the top pane its starting 260dp.
     */
    boolean firstLayout = true;

    public FramesetLayout(Context context) {
        super(context);
    }

    public FramesetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = getChildAt(0);
        contentView = getChildAt(1);
        toggleIcon = new ImageView(getContext());
        toggleIcon.setImageResource(R.drawable.frameset);
        toggleIcon.setOnClickListener(new FramesetToggleClickListener(this));
        addView(toggleIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (firstLayout && topView != null && contentView != null) {
            int topHeight = UIUtils.dipToPx(260.0F);
            topView.getLayoutParams().height = topHeight;
            contentView.setPadding(0, topHeight, 0, 0);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (topView != null) {
            // The button sits on the lower edge of the top pane.
            int x = (getWidth() - toggleIcon.getMeasuredWidth()) / 2;
            int y = topView.getBottom() - toggleIcon.getMeasuredHeight();
            toggleIcon.layout(x, y, x + toggleIcon.getMeasuredWidth(), y + toggleIcon.getMeasuredHeight());
        }
    }

    public boolean isExpanded() {
        return expanded;
    }
}
