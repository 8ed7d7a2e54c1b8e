/*
 * On the exit button, stores 3 under the exit-hint preference and then runs the PlayPKFragment's
 * back handling; other view ids are ignored.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.util.AppPreferences;

class PlayPKExitClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        default:
            return;

        case R.id.btn_exit: 
            // The value is written before onBackPressed, so it is already in place when back
            // handling runs.
            AppPreferences.putInt("showExitHintCnt", 3);
            fragment.onBackPressed();
            return;
        }
    }

    final PlayPKFragment fragment;

    PlayPKExitClickListener(PlayPKFragment fragment)
    {
        this.fragment = fragment;
    }
}
