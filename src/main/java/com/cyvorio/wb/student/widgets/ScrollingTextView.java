/*
 * Makes a TextView behave as if it always had focus, so focus-dependent behaviour such as the
 * marquee of ellipsize marquee keeps running without real focus.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollingTextView extends TextView
{
    public ScrollingTextView(final Context context, final AttributeSet attrs,
                             final int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public ScrollingTextView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ScrollingTextView(final Context context)
    {
        super(context);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.TextView#isFocused()
     */
    @Override
    public boolean isFocused()
    {
        // Always true, which lets TextView start and keep its marquee even when the view is not
        // actually focused.
        return true;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.TextView#onFocusChanged(boolean, int,
     * android.graphics.Rect)
     */
    @Override
    protected void onFocusChanged(final boolean focused, final int direction,
                                  final Rect previouslyFocusedRect)
    {
        // Focus losses are swallowed; only gains reach TextView, so its focus-driven state is
        // never switched off here.
        if (focused)
        {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.widget.TextView#onWindowFocusChanged(boolean)
     */
    @Override
    public void onWindowFocusChanged(final boolean focused)
    {
        // Losing window focus, e.g. when a dialog opens, is ignored in the same way, so the
        // scrolling does not stop.
        if (focused)
        {
            super.onWindowFocusChanged(focused);
        }
    }
}
