/*
 * Opens the PlayPKFragment's menu popup when the submit view is clicked, whatever the view's id.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;

class PlayPKSubmitClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        fragment.showMenuPopup();
    }

    final PlayPKFragment fragment;

    PlayPKSubmitClickListener(PlayPKFragment fragment)
    {
        this.fragment = fragment;
    }
}
