/*
 * Changes the text color of a PlayPKActivityFragment's next button as a watched view's visibility
 * changes: color_white_100 when visible, color_white_50 otherwise.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.widget.TextView;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.blockade.widgets.VisibilityListener;

class PlayPKToggleListener
    implements VisibilityListener
{

    @Override
    public void onVisibilityChanged(boolean visible)
    {
        // The button is read on each call, so it must be set before the first change arrives.
        TextView button = fragment.nextButton;
        int color;
        if(visible)
            color = fragment.getResources().getColor(R.color.color_white_100);
        else
            color = fragment.getResources().getColor(R.color.color_white_50);
        button.setTextColor(color);
    }

    final PlayPKActivityFragment fragment;

    PlayPKToggleListener(PlayPKActivityFragment fragment)
    {
        this.fragment = fragment;
    }
}
