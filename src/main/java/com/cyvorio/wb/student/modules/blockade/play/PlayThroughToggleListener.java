/*
 * Sets the submit text color of a PlayThroughFragment from a visibility signal: color_white_100
 * when visible, color_white_50 when not.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.widget.TextView;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.blockade.widgets.VisibilityListener;

class PlayThroughToggleListener
    implements VisibilityListener
{

    @Override
    public void onVisibilityChanged(boolean visible)
    {
        // tvSubmit is read on each call, so it must not be null when a change is reported.
        TextView submitText = fragment.tvSubmit;
        int color;
        if(visible)
            color = fragment.getResources().getColor(R.color.color_white_100);
        else
            color = fragment.getResources().getColor(R.color.color_white_50);
        submitText.setTextColor(color);
    }

    final PlayThroughFragment fragment;

    PlayThroughToggleListener(PlayThroughFragment fragment)
    {
        this.fragment = fragment;
    }
}
