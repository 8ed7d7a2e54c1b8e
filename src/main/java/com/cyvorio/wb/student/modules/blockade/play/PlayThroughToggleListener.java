package com.cyvorio.wb.student.modules.blockade.play;

import android.widget.TextView;

import com.cyvorio.wb.student.modules.blockade.widgets.VisibilityListener;

/**
 * Recolors the submit text, one resource color when the watched view becomes visible and another
 * when hidden.
 */
class PlayThroughToggleListener
    implements VisibilityListener
{

    @Override
    public void onVisibilityChanged(boolean flag)
    {
        TextView textview = fragment.tvSubmit;
        int i;
        if(flag)
            i = fragment.getResources().getColor(0x7f0a009f);
        else
            i = fragment.getResources().getColor(0x7f0a00a3);
        textview.setTextColor(i);
    }

    final PlayThroughFragment fragment;

    PlayThroughToggleListener(PlayThroughFragment playthroughfragment)
    {
        fragment = playthroughfragment;
    }
}
