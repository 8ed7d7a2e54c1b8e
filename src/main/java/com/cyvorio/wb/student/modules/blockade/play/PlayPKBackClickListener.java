/*
 * Routes a click on the PK screen's back view to PlayPKFragment.onBackPressed, so the click
 * follows the fragment's own back handling.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;

class PlayPKBackClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        fragment.onBackPressed();
    }

    final PlayPKFragment fragment;

    PlayPKBackClickListener(PlayPKFragment fragment)
    {
        this.fragment = fragment;
    }
}
