/*
 * Sends a click on the steal screen's back view to PlayStealFragment.onBackPressed, whatever the
 * view's id.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;

class PlayStealBackClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        fragment.onBackPressed();
    }

    final PlayStealFragment fragment;

    PlayStealBackClickListener(PlayStealFragment fragment)
    {
        this.fragment = fragment;
    }
}
