package com.cyvorio.wb.student.modules.blockade.play;

import android.widget.TextView;

import com.cyvorio.wb.student.modules.blockade.widgets.VisibilityListener;

/**
 * Recolors the next button, one resource color when the watched view becomes visible and another
 * when hidden.
 */
class PlayPKToggleListener
    implements VisibilityListener
{

    @Override
    public void onVisibilityChanged(boolean flag)
    {
        TextView textview = fragment.nextButton;
        int i;
        if(flag)
            i = fragment.getResources().getColor(0x7f0a009f);
        else
            i = fragment.getResources().getColor(0x7f0a00a3);
        textview.setTextColor(i);
    }

    final PlayPKActivityFragment fragment;

    PlayPKToggleListener(PlayPKActivityFragment playpkactivityfragment)
    {
        fragment = playpkactivityfragment;
    }
}
